/*
 * Single callback invoked when an icon is clicked.
 */
package com.ralvodex.adboost.listener;

public interface IconClickListener {
    void onIconClick();
}
