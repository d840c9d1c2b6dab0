/*
 * Like PageAdapter, with a public autoShow flag that starts true.
 */
package app.ads.adapter;

abstract  public class PageAdapterAutoShow extends AdAdapter {
    public boolean autoShow = true;
    public void setPage(String page){
        ad.page=page;
    }


}
