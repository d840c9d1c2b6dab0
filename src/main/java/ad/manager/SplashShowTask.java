/*
 * Runnable that sets a splash ad's page, applies the manager's mutex hiding, and then passes the
 * callback and the page to the listener adapter.
 */
package ad.manager;

import app.ads.adapter.AdAdapter;
import app.ads.adapter.PageAdapterWithListener;

import com.zenratra.utils.LogUtils;
import com.ralvodex.adboost.listener.AdCallback;

class SplashShowTask implements Runnable{
    final AdManager manager;
    final AdAdapter ad;
    final String page;
    final AdCallback callback;
    SplashShowTask(AdManager manager, AdAdapter ad, String page, AdCallback callback){
        this.manager = manager;
        this.ad = ad;
        this.page = page;
        this.callback = callback;
    }
    @Override
    public void run() {
        try{
            // The ad's page is set before handleMutexHide, so the manager sees the new page.
            ad.getAd().page=page;
            manager.handleMutexHide(ad.getAd());
            ((PageAdapterWithListener)ad).setCallback(callback);
            ((PageAdapterWithListener)ad).setPage(page);
        }catch (Exception e){
            // A failed cast after the mutex step, or any other exception, is logged and not
            // reported to the caller.
            e.printStackTrace();
            LogUtils.e("AdManager showSplash Exception: "+e.getMessage());
        }
    }
}
