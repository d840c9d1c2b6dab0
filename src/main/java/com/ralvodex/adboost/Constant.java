package com.ralvodex.adboost;

/**
 * Rate by which task coins are paid (TaskStore.grantReward); set with AdConstants.exchangeRate.
 */
public class Constant {
    public static int exchange = 1;
}
