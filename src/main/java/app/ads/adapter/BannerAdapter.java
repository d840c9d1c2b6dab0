/*
 * Adds a View accessor and an empty onAttach hook to AdAdapter.
 */
package app.ads.adapter;

import android.view.View;

abstract public class  BannerAdapter extends AdAdapter {

    abstract public View getView();

    public void onAttach() {
    }
}
