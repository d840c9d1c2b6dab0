package com.ralvodex.adboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvodex.adboost.model.SelfAdData;
import com.taltanor.activity.GameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import ad.manager.AdsTestSupport;

/** S5: the icon ad (AdIconView) on the game's screen and its click. */
@RunWith(RobolectricTestRunner.class)
public class IconAdTest {

    /**
     * SelfAgent.showIcon puts an icon ad at the place asked on the game's screen; its click (the app config's
     * icon_page rule matches) opens the self interstitial of that ad; hideIcon takes it away.
     */
    @Test
    public void iconShowsOnTheGameAndItsClickOpensItsAd() throws Exception {
        ActivityController<GameActivity> game = AdsTestSupport.startGame();
        SelfAgent.showIcon(10, 20, 100);
        AdsTestSupport.pass(100);
        ViewGroup content = game.get().findViewById(android.R.id.content);
        FrameLayout layout = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        ImageView icon = (ImageView) layout.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        assertEquals(10, lp.leftMargin);
        assertEquals(20, lp.topMargin);
        assertEquals(100, lp.width);

        icon.performClick();
        ActivityController<AdActivity> screen = SelfAdsTestSupport.startedAdActivity(1);
        assertTrue(screen.getIntent().getBooleanExtra("icon_show", false));
        SelfAdData ad = (SelfAdData) screen.getIntent().getSerializableExtra("icon_data");
        assertTrue(ad.pkgname, ad.pkgname.equals("com.ralvodex.puzzle") || ad.pkgname.equals("com.ralvodex.farm"));
        assertEquals(ad.title, ((TextView) screen.get().findViewById(R.id.ralvodex_adTitleTextView)).getText().toString());

        SelfAgent.hideIcon();
        assertNull(layout.getParent());
    }
}
