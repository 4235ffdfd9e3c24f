/*
 * Plain stand-in for the Torch ad core's video-ad player (an ad service that cannot run here):
 * wraps the stand-in bridge object; it plays no ads.
 */
package com.ak.torch.shell.player;

import com.ak.torch.common.bridge.BridgeObject;

public class TorchVideoAdPlayer {
    public TorchVideoAdPlayer(BridgeObject bridgeObject) {
    }
}
