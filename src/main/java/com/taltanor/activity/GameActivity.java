/*
 * Hosts the Cocos2d-x game. On create it stores itself in a static field, lays a full-screen
 * splash image over the content and starts OpenGame. Resume, pause and destroy are then forwarded
 * to OpenGame. The splash stays until hideSplash hides it on the UI thread through
 * HideSplashRunnable. A back press goes through exitApp, which quits only on a second press within
 * two seconds, and sign-in results are handed to FirebaseSdkAgent.
 */
package com.taltanor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenratra.analytics.auth.FirebaseSdkAgent;

import org.cocos2dx.javascript.OpenGame;
import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {

    private final static String TAG = "GameActivity";

    static ImageView sSplashBgImageView = null;

    private static Cocos2dxActivity sCocos2dxActivity;


    /**
     * May be called from any thread, but only after onCreate has set sCocos2dxActivity; before
     * that the call throws NullPointerException.
     */
    public static void hideSplash() {
        sCocos2dxActivity.runOnUiThread(new HideSplashRunnable());
    }

    protected static void showSplash(int resid) {

        sSplashBgImageView = new ImageView(sCocos2dxActivity);
        sSplashBgImageView.setImageResource(resid);

        sSplashBgImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sCocos2dxActivity.addContentView(sSplashBgImageView,
                new WindowManager.LayoutParams(WindowManager.LayoutParams.FILL_PARENT,
                        WindowManager.LayoutParams.FILL_PARENT));
    }

    /**
     * Static, so the two-second window is shared by every instance of this activity in the
     * process.
     */
    private static long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getGLSurfaceView().requestFocus();
        // Must be assigned before showSplash, which builds its ImageView from this field.
        sCocos2dxActivity=this;
        showSplash(getResources().getIdentifier("splash", "drawable", getPackageName()));
        OpenGame.onCreateByApplication(getApplicationContext());
        OpenGame.onCreate(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        OpenGame.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        OpenGame.onPause();
    }

    @Override
    protected void onDestroy() {
        OpenGame.onDestroy();
        super.onDestroy();
    }

    /**
     * Google 与 Facebook 登录的结果交给 FirebaseSdkAgent; each helper ignores request codes
     * other than its own.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FirebaseSdkAgent.onGoogleActivityResult(requestCode, resultCode, data);
        FirebaseSdkAgent.onFacebookActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * 退出游戏
     */
    public void exitApp(){
        // Example: a first press at t=10000 with exitTime 0 shows the toast and records 10000. A
        // second press at 11500 is within 2000 ms and exits, while one at 12500 restarts the
        // window.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            runOnUiThread(new ExitToastRunnable(this));
            exitTime = System.currentTimeMillis();
        }else {
            finish();
            System.exit(0);
        }
    }
}
