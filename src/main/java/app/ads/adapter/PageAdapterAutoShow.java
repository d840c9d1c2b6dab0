package app.ads.adapter;

import com.ralvodex.ads.model.AdBase;

/**
 * autoShow is true for every new instance. setPage needs ad to be set.
 */
abstract  public class PageAdapterAutoShow extends AdAdapter {
    public boolean autoShow = true;
    public void setPage(String page){
        ((AdBase)ad).page=page;
    }


}
