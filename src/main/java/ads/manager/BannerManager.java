package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.manager.AdManager;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.ViewUtils;
import com.ralvodex.ads.common.AdSize;
import com.ralvodex.ads.common.AdsGlobalConfig;
import com.ralvodex.nads.view.AdView;

/**
 * Singleton holding one banner AdView that is moved between activities. Each activity gets a
 * full-size transparent FrameLayout overlay that the banner is added into.
 */
public class BannerManager {
    /**
     * Set only by showBannerWithOffset from the activity shown last. It is 0 until then.
     */
    public static float density;
    AdView bannerView;
    // one overlay layout per activity, keyed by the activity's hash code
    private SparseArray<FrameLayout> layouts = new SparseArray(2);

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialization
     * makes that thread-safe.
     */
    private static class Holder {
        private static final BannerManager INSTANCE = new BannerManager();
    }

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return Holder.INSTANCE;
    }

    private AdView createBannerView(Context context) {
        AdView bannerView = new AdView(context);
        bannerView.setTag(Integer.valueOf(100));
        bannerView.setBackgroundColor(0);
        // children of the banner never take focus
        bannerView.setDescendantFocusability(393216);
        return bannerView;
    }


    //是否有banner可以展示，如果获取banner失败，代表无可展示的banner
    public boolean hasBanner() {
        try {
            return AdManager.getInstance().hasReadyBanner();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("BannerManager hasBanner Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Detaches the banner but keeps the instance, so the next show reuses the same view.
     */
    public void removeBanner() {
        try {
            if (this.bannerView != null) {
                if (this.bannerView.getParent() != null) {
                    ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" BannerManager hideBanner Exception: " + e.getMessage());
        }
    }

    /**
     * The change is posted through BaseAgent.mainHandler instead of made here. Unlike removeBanner, the banner stays
     * attached and only its visibility changes.
     */
    public void hideBanner() {
        try {
            if (this.bannerView != null) {
                BaseAgent.mainHandler.post(new HideBannerTask(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" BannerManager hideBanner Exception: " + e.getMessage());
        }
    }

    /**
     * Acts only on a banner that is attached. A detached one is left as it is.
     */
    public void makeVisible() {
        if (this.bannerView != null) {
            if (this.bannerView.getParent() != null) {
                this.bannerView.setVisibility(0);
            }
        }
    }

    /**
     * Same as showBanner, but when d.e is 0 it shifts the banner by offset scaled by density.
     * Offset 50 at density 2 gives translationY -100 px.
     */
    public void showBannerWithOffset(Activity activity, final int originalGravity, final float offset) {
        if (activity != null) {
            try {
                if (this.bannerView == null) {
                    this.bannerView = createBannerView(activity.getApplicationContext());
                }
                // A view can have only one parent, so it must leave its old overlay first or
                // addView throws IllegalStateException.
                if (this.bannerView.getParent() != null) {
                    ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
                }
                // The view is reused, so scale, translation and rotation left by an earlier
                // rotated placement are reset.
                this.bannerView.removeAllViews();
                ViewUtils.setScaleY(this.bannerView, 1.0f);
                ViewUtils.setScaleX(this.bannerView, 1.0f);
                ViewUtils.setTranslationY(this.bannerView, 0.0f);
                ViewUtils.setTranslationX(this.bannerView, 0.0f);
                ViewUtils.setRotation(this.bannerView, 0.0f);

                // Makes sure this activity's overlay exists before it is looked up by hash code.
                onCreate(activity);
                layouts.get(Integer.valueOf(activity.hashCode())).addView(this.bannerView);

                final int gravity = originalGravity;
                this.bannerView.setBannerGravity(gravity);

                density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
                // addView into the FrameLayout overlay supplies FrameLayout.LayoutParams, so this
                // cast holds.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.bannerView.getLayoutParams();
                int height = this.bannerView.getBannerHeight();
                flp.width = -2;
                flp.height = -2;

                if (AdsGlobalConfig.orientation == 0) {
                    this.bannerView.setGravity(gravity | 1);
                    flp.gravity = gravity | 1;
                    this.bannerView.setLayoutParams(flp);
                    ViewUtils.setTranslationY(this.bannerView, ((float) (-offset)) * density);
                } else {
                    // rotated placement: turn the banner by 90 degrees and move it to the screen edge
                    flp.gravity = 1;
                    // With 1920x1080 screen pixels and a 150 px banner, translationY is 960-75=885
                    // and translationX is ±(540-75)=±465. Integer division drops odd halves.
                    // Gravities other than 80 and 48 get no shift or rotation.
                    if (AdsGlobalConfig.orientation == 3) {
                        if (gravity == 80) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) (-((AdSize.getWidthPixels() / 2) - (height / 2))));
                        } else if (gravity == 48) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) ((AdSize.getWidthPixels() / 2) - (height / 2)));
                        }
                    } else if (AdsGlobalConfig.orientation == 5) {
                        if (gravity == 80) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) ((AdSize.getWidthPixels() / 2) - (height / 2)));
                        } else if (gravity == 48) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) (-((AdSize.getWidthPixels() / 2) - (height / 2))));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(" BannerManager showBanner Exception: " + e.getMessage());
            }
        }
        // Runs even when activity is null or the steps above threw, so a banner that is still
        // attached is shown.
        makeVisible();
    }

    /**
     * Same as showBannerWithOffset without the vertical shift. density is not updated here.
     */
    public void showBanner(Activity activity, final int originalGravity) {
        if (activity != null) {
            try {
                if (this.bannerView == null) {
                    this.bannerView = createBannerView(activity.getApplicationContext());
                }
                if (this.bannerView.getParent() != null) {
                    ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
                }
                this.bannerView.removeAllViews();
                ViewUtils.setScaleY(this.bannerView, 1.0f);
                ViewUtils.setScaleX(this.bannerView, 1.0f);
                ViewUtils.setTranslationY(this.bannerView, 0.0f);
                ViewUtils.setTranslationX(this.bannerView, 0.0f);
                ViewUtils.setRotation(this.bannerView, 0.0f);

                onCreate(activity);
                layouts.get(Integer.valueOf(activity.hashCode())).addView(this.bannerView);

                final int gravity = originalGravity;
                this.bannerView.setBannerGravity(gravity);

                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.bannerView.getLayoutParams();
                int height = this.bannerView.getBannerHeight();
                flp.width = -2;
                flp.height = -2;

                if (AdsGlobalConfig.orientation == 0) {
                    this.bannerView.setGravity(gravity | 1);
                    flp.gravity = gravity | 1;
                    this.bannerView.setLayoutParams(flp);
                } else {
                    // rotated placement: turn the banner by 90 degrees and move it to the screen edge
                    flp.gravity = 1;
                    if (AdsGlobalConfig.orientation == 3) {
                        if (gravity == 80) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) (-((AdSize.getWidthPixels() / 2) - (height / 2))));
                        } else if (gravity == 48) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) ((AdSize.getWidthPixels() / 2) - (height / 2)));
                        }
                    } else if (AdsGlobalConfig.orientation == 5) {
                        if (gravity == 80) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) ((AdSize.getWidthPixels() / 2) - (height / 2)));
                        } else if (gravity == 48) {
                            ViewUtils.setTranslationY(this.bannerView, (float) ((AdSize.getHeightPixels() / 2) - (height / 2)));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (float) (-((AdSize.getWidthPixels() / 2) - (height / 2))));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e("BannerManager showBanner Exception: " + e.getMessage());
            }
        }
        makeVisible();
    }

    /**
     * Adds at most one overlay per activity hash, so repeat calls do nothing. When
     * OverlayPlacement.underContent is true the overlay goes under android.R.id.content, otherwise
     * straight onto the decor view.
     */
    public void onCreate(Activity activity) {
        try {
            int identifier = activity.hashCode();
            if (this.layouts.indexOfKey(identifier) < 0) {
                FrameLayout localFrameLayout = new FrameLayout(activity);
                localFrameLayout.setBackgroundColor(0);
                ViewGroup.LayoutParams localLayoutParams = new ViewGroup.LayoutParams(-1, -1);

                ViewGroup parent = null;
                if (com.ralvodex.ads.common.OverlayPlacement.underContent)
                    parent = (ViewGroup) activity.findViewById(android.R.id.content);
                else
                    parent = (ViewGroup) activity.getWindow().getDecorView();

                parent.addView(localFrameLayout, localLayoutParams);
                this.layouts.put(identifier, localFrameLayout);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("BannerManager onCreate Exception: " + e.getMessage());
        }
    }

    /**
     * Each activity passed to onCreate must come here. Otherwise the map keeps its overlay, and
     * through it the activity. removeAllViews also detaches the shared banner.
     */
    public void onDestroy(Activity activity) {
        int identifier = activity.hashCode();
        if (this.layouts.indexOfKey(identifier) > -1) {
            FrameLayout localFrameLayout = (FrameLayout) this.layouts.get(identifier);
            localFrameLayout.removeAllViews();

            if (localFrameLayout.getParent() != null) {
                ((ViewGroup) localFrameLayout.getParent()).removeView(localFrameLayout);
            }
            this.layouts.remove(identifier);
        }

    }

    /**
     * Returns the shared banner with no parent and gravity reset so callers can embed it. This
     * pulls it out of any overlay.
     */
    public AdView getBannerView(Context context) {
        if (this.bannerView == null) {
            this.bannerView = createBannerView(context);
        }
        android.view.ViewGroup.LayoutParams localLayoutParams = this.bannerView.getLayoutParams();
        if (localLayoutParams instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) localLayoutParams).gravity = 0;
        }
        if (this.bannerView.getParent() != null) {
            ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
        }
        return this.bannerView;
    }
}
