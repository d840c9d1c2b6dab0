/*
 * Keeps one shared AdView banner and moves it between transparent per-activity overlay
 * FrameLayouts that cover the activity. showBanner and showBannerWithOffset detach and reset the
 * banner, call onCreate so the activity has an overlay, and add the banner to it. They then place
 * it by gravity and by AdsGlobalConfig.orientation: orientation 0 uses layout gravity, while 3 and
 * 5 rotate the banner onto a side edge. removeBanner detaches the banner, hideBanner makes it
 * invisible on the main thread, and getBannerView hands the detached banner to other callers.
 * onDestroy removes an activity's overlay and drops its map entry.
 */
package ads.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ad.manager.AdManager;

import com.zenratra.core.plugin.BaseAgent;
import com.zenratra.utils.LogUtils;
import com.zenratra.utils.ViewUtils;
import com.ralvodex.ads.common.AdSize;
import com.ralvodex.ads.common.AdsGlobalConfig;
import com.ralvodex.nads.view.AdView;

public class BannerManager {
    /**
     * Written in this class only by showBannerWithOffset, from the display metrics, so it holds
     * the density of the last activity shown with an offset.
     */
    public static float density;
    /**
     * The one banner, created lazily by the first show or by getBannerView and then reused for
     * every activity; it is package-private so HideBannerTask can read it.
     */
    AdView bannerView;
    // one overlay layout per activity, keyed by the activity's hash code
    private SparseArray<FrameLayout> layouts = new SparseArray(2);

    /**
     * Lazy holder: INSTANCE is built the first time getInstance touches Holder, and class
     * initialization runs once even with concurrent callers, so no lock is needed.
     */
    private static class Holder {
        private static final BannerManager INSTANCE = new BannerManager();
    }

    private BannerManager() {
    }

    public static BannerManager getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * showBanner creates it with the application context, so the shared view is not tied to any
     * one activity.
     */
    private AdView createBannerView(Context context) {
        AdView bannerView = new AdView(context);
        bannerView.setTag(100);
        bannerView.setBackgroundColor(Color.TRANSPARENT);
        // children of the banner never take focus
        bannerView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return bannerView;
    }


    //是否有banner可以展示，如果获取banner失败，代表无可展示的banner
    public boolean hasBanner() {
        try {
            // Readiness is decided by AdManager alone; this class keeps no state about it.
            return AdManager.getInstance().hasReadyBanner();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("BannerManager hasBanner Exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * Detaches the banner synchronously on the calling thread; the view itself is kept for the
     * next show.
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
                // The null check happens now, but the task reads bannerView again when it runs on
                // the main thread.
                BaseAgent.mainHandler.post(new HideBannerTask(this));

            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(" BannerManager hideBanner Exception: " + e.getMessage());
        }
    }

    /**
     * Only an attached banner is affected. Both show methods call this even when the activity was
     * null or setup threw, so a banner still attached from an earlier show becomes visible again.
     */
    public void makeVisible() {
        if (this.bannerView != null) {
            if (this.bannerView.getParent() != null) {
                this.bannerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Same as showBanner, but when AdsGlobalConfig.orientation is 0 it shifts the banner by offset scaled by density.
     * Offset 50 at density 2 gives translationY -100 px.
     */
    public void showBannerWithOffset(Activity activity, final int gravity, final float offset) {
        if (activity != null) {
            try {
                if (this.bannerView == null) {
                    this.bannerView = createBannerView(activity.getApplicationContext());
                }
                // Detach first: a view can have only one parent, and addView below throws if the
                // banner still sits in the previous overlay.
                if (this.bannerView.getParent() != null) {
                    ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
                }
                // Clears the children from the previous show and resets scale, translation and
                // rotation, so an earlier rotated or offset placement does not carry over.
                this.bannerView.removeAllViews();
                ViewUtils.setScaleY(this.bannerView, 1.0f);
                ViewUtils.setScaleX(this.bannerView, 1.0f);
                ViewUtils.setTranslationY(this.bannerView, 0.0f);
                ViewUtils.setTranslationX(this.bannerView, 0.0f);
                ViewUtils.setRotation(this.bannerView, 0.0f);

                // onCreate makes sure the overlay exists before the lookup. If it could not add
                // one, get returns null and the resulting exception lands in the catch below.
                onCreate(activity);
                layouts.get(activity.hashCode()).addView(this.bannerView);

                this.bannerView.setBannerGravity(gravity);

                // Read before the translation below, which multiplies offset by it.
                density = activity.getApplicationContext().getResources().getDisplayMetrics().density;
                // The cast holds because a child added to a FrameLayout always gets
                // FrameLayout.LayoutParams.
                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.bannerView.getLayoutParams();
                int height = this.bannerView.getBannerHeight();
                flp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                flp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                // Orientation 0: the gravity plus horizontal centring puts the banner at the top
                // or bottom centre of the overlay.
                if (AdsGlobalConfig.orientation == 0) {
                    this.bannerView.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
                    flp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
                    this.bannerView.setLayoutParams(flp);
                    ViewUtils.setTranslationY(this.bannerView, -offset * density);
                } else {
                    // rotated placement: turn the banner by 90 degrees and move it to the screen edge
                    flp.gravity = Gravity.CENTER_HORIZONTAL;
                    // Example, orientation 3, gravity BOTTOM, screen 1080x1920 px, banner height
                    // 150: translationY 960 - 75 = 885 brings the centre to mid-height, rotation
                    // 90 turns it upright, and translationX -(540 - 75) = -465 leaves its centre
                    // 75 px from the left edge; TOP goes to the right edge instead. Orientations
                    // other than 0, 3 and 5, or a gravity not exactly TOP or BOTTOM, leave the
                    // banner unrotated at top centre.
                    if (AdsGlobalConfig.orientation == 3) {
                        if (gravity == Gravity.BOTTOM) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, -((AdSize.getWidthPixels() / 2) - (height / 2)));
                        } else if (gravity == Gravity.TOP) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (AdSize.getWidthPixels() / 2) - (height / 2));
                        }
                    } else if (AdsGlobalConfig.orientation == 5) {
                        if (gravity == Gravity.BOTTOM) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (AdSize.getWidthPixels() / 2) - (height / 2));
                        } else if (gravity == Gravity.TOP) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, -((AdSize.getWidthPixels() / 2) - (height / 2)));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(" BannerManager showBanner Exception: " + e.getMessage());
            }
        }
        makeVisible();
    }

    /**
     * Same steps as showBannerWithOffset, without reading density or applying a vertical offset.
     */
    public void showBanner(Activity activity, final int gravity) {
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
                layouts.get(activity.hashCode()).addView(this.bannerView);

                this.bannerView.setBannerGravity(gravity);

                FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) this.bannerView.getLayoutParams();
                int height = this.bannerView.getBannerHeight();
                flp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                flp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                if (AdsGlobalConfig.orientation == 0) {
                    this.bannerView.setGravity(gravity | Gravity.CENTER_HORIZONTAL);
                    flp.gravity = gravity | Gravity.CENTER_HORIZONTAL;
                    this.bannerView.setLayoutParams(flp);
                } else {
                    // rotated placement: turn the banner by 90 degrees and move it to the screen edge
                    flp.gravity = Gravity.CENTER_HORIZONTAL;
                    if (AdsGlobalConfig.orientation == 3) {
                        if (gravity == Gravity.BOTTOM) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, -((AdSize.getWidthPixels() / 2) - (height / 2)));
                        } else if (gravity == Gravity.TOP) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, 90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (AdSize.getWidthPixels() / 2) - (height / 2));
                        }
                    } else if (AdsGlobalConfig.orientation == 5) {
                        if (gravity == Gravity.BOTTOM) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, (AdSize.getWidthPixels() / 2) - (height / 2));
                        } else if (gravity == Gravity.TOP) {
                            ViewUtils.setTranslationY(this.bannerView, (AdSize.getHeightPixels() / 2) - (height / 2));
                            ViewUtils.setRotation(this.bannerView, -90.0f);
                            ViewUtils.setTranslationX(this.bannerView, -((AdSize.getWidthPixels() / 2) - (height / 2)));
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
            // The hash code is the key that the show methods and onDestroy use to find this
            // overlay.
            int identifier = activity.hashCode();
            if (this.layouts.indexOfKey(identifier) < 0) {
                FrameLayout overlay = new FrameLayout(activity);
                overlay.setBackgroundColor(Color.TRANSPARENT);
                // MATCH_PARENT in both directions, so the overlay spans its parent and the
                // banner's gravity is measured against that whole area.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                ViewGroup parent = null;
                if (com.ralvodex.ads.common.OverlayPlacement.underContent)
                    parent = (ViewGroup) activity.findViewById(android.R.id.content);
                else
                    parent = (ViewGroup) activity.getWindow().getDecorView();

                // Added last, so the overlay draws above the activity's existing views.
                parent.addView(overlay, params);
                // Stored only after addView succeeds. If the lookup or addView throws, nothing is
                // recorded and the next call tries again.
                this.layouts.put(identifier, overlay);
            }

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e("BannerManager onCreate Exception: " + e.getMessage());
        }
    }

    /**
     * Undoes onCreate for one activity; until this runs, its overlay and map entry stay, and the
     * overlay keeps the activity as its context.
     */
    public void onDestroy(Activity activity) {
        int identifier = activity.hashCode();
        if (this.layouts.indexOfKey(identifier) > -1) {
            FrameLayout overlay = this.layouts.get(identifier);
            // Emptying the overlay also detaches the shared banner if it was there, so a later
            // show can add it elsewhere.
            overlay.removeAllViews();

            if (overlay.getParent() != null) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            this.layouts.remove(identifier);
        }

    }

    /**
     * Hands the shared banner to a caller for its own container. It clears any FrameLayout gravity
     * left by a show and detaches the banner, which takes it out of any overlay it was in.
     */
    public AdView getBannerView(Context context) {
        if (this.bannerView == null) {
            this.bannerView = createBannerView(context);
        }
        ViewGroup.LayoutParams params = this.bannerView.getLayoutParams();
        if (params instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) params).gravity = Gravity.NO_GRAVITY;
        }
        if (this.bannerView.getParent() != null) {
            ((ViewGroup) this.bannerView.getParent()).removeView(this.bannerView);
        }
        return this.bannerView;
    }
}
