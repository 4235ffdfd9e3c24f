package com.syronor.sdk.access;

/** One key of the user's key list: a door device the user may unlock. */
public class KeyInfo {
}
