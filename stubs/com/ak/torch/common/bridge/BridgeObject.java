/*
 * Plain stand-in for the Torch ad core's bridge object (an ad service that cannot run here):
 * the handle of a player made by the stand-in ShellInvoker.
 */
package com.ak.torch.common.bridge;

public class BridgeObject {
}
