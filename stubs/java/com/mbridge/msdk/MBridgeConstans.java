package com.mbridge.msdk;

/**
 * Stand-in for the Mintegral SDK's constants.
 */
public class MBridgeConstans {
    /** Play a video only once it is fully downloaded. */
    public static boolean IS_DOWANLOAD_FINSH_PLAY = false;
}
