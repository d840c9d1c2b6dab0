/*
 * Stand-in for the Tapjoy SDK: hears the end of Tapjoy.connect (the project's implementer handles no event, so
 * none is declared).
 */
package com.tapjoy;

public interface TJConnectListener {
}
