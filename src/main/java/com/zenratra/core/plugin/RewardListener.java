package com.zenratra.core.plugin;

import android.content.Context;

/**
 * Receives the coins earned by self-ad tasks.
 */
public interface RewardListener {
    void onReward(Context context, int coins);
}
