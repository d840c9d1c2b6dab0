/*
 * Adds setPage, which writes the page into the loaded ad record.
 */
package app.ads.adapter;

abstract  public class  PageAdapter extends AdAdapter {
    public void setPage(String page){
        ad.page=page;
    }


}
