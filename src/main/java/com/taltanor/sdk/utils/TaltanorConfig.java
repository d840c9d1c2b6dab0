/*
 * Holds one global static debug flag, false until some code sets it.
 */
package com.taltanor.sdk.utils;

public class TaltanorConfig {
    public static boolean isDebug;
}
