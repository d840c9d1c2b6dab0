package com.zenratra.utils.jsbridge;

/**
 * Marker of a page that HTML calls reach: JSBridge passes it to the module methods.
 */
public interface JsModel {
}
