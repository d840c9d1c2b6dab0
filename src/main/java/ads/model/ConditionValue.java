/*
 * Pairs a condition string with an integer, as listed in PrioritizedAd.priorityList.
 */
package ads.model;

import java.io.Serializable;

/**
 * 条件语句-条件和值模型
 */
public class ConditionValue implements Serializable
{
    public String condition;
    public int value;
}
