/*
 * Like PageAdapter, plus an empty setCallback hook that subclasses can override to receive an
 * AdCallback.
 */
package app.ads.adapter;

import com.ralvodex.adboost.listener.AdCallback;

abstract  public class PageAdapterWithListener extends AdAdapter {

    public void setPage(String page){
        ad.page=page;
    }
    public void setCallback(AdCallback callback){};


}
