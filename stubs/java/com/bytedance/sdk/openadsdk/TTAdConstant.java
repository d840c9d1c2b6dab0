/*
 * Stand-in for Pangle's TTAdConstant: the show scene used by the project.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
