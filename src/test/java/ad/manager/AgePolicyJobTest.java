/*
 * Robolectric tests of the age dialog that the game activity opens on its first start. The first
 * test checks that no ad request or load happens while the dialog waits. It then fills the birth
 * date by tapping the picker buttons, answers yes, and checks the cached child-directed values
 * before waiting for ads to load. The second test calls the privacy link's span while unresolvable
 * intents throw, and expects the dialog to stay up. The increment helper taps the framework's own
 * button so the picker's value changes as it would for a player.
 */
package ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.ralvodex.adboost.R;
import com.taltanor.activity.GameActivity;
import com.taltanor.console.StubServer;
import com.zenratra.core.plugin.AppConfig;
import com.zenratra.core.plugin.AppStarter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

/** A10: the first start asks the birth date; the player's answer sets child mode, then the ads start. */
@RunWith(RobolectricTestRunner.class)
public class AgePolicyJobTest {

    @Test
    public void firstStartAsksBirthDateThenStartsAds() throws Exception {
        // Started before the activity is built so that the game's startup requests reach the stub.
        // StubServer.requests records them for the later "/v5/" checks.
        StubServer.startForApp();
        // With no ad delay, the wait after the answer measures only the age gate.
        AdManager.getInstance().setAdDelaySeconds(0);
        Robolectric.buildActivity(GameActivity.class).setup();
        // Runs what setup posted to the main looper, so the dialog is showing before
        // getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog age = ShadowDialog.getLatestDialog();
        assertTrue(age.isShowing());
        TextView birthday = age.findViewById(R.id.ralvodex_birthday);
        // The trailing space is part of the field's text, both empty and filled.
        assertEquals("MM/YYYY ", birthday.getText().toString());
        // A second passes with the dialog unanswered, yet there is still no "/v5/" request and
        // nothing loaded. The request log is the failure message.
        AdsTestSupport.pass(1000);
        assertFalse(StubServer.requests.toString(), StubServer.requests.toString().contains("/v5/"));
        assertEquals(0, AdManager.getInstance().getLoadedCount());

        // The picker opens on "---"; 26 taps make the year 2020, one tap the month 6.
        birthday.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The first picker id holds the year and the second the month, as the "06/2020 " check
        // below shows.
        for (int i = 0; i < 26; i++) increment(picker.findViewById(R.id.ralvodex_numberPickerView));
        increment(picker.findViewById(R.id.ralvodex_numberPickerView2));
        // Confirm closes the picker and writes the date back as MM/YYYY.
        picker.findViewById(R.id.ralvodex_confim).performClick();
        assertFalse(picker.isShowing());
        assertEquals("06/2020 ", birthday.getText().toString());

        // A 06/2020 birth date gives an age of at most 13, which turns child-directed mode on.
        age.findViewById(R.id.ralvodex_yes).performClick();
        assertFalse(age.isShowing());
        assertTrue(AppConfig.userAge <= 13);
        assertTrue(AppStarter.cacheUtils.getBoolean("isChildDirected"));
        // The default of true means this passes only if false was actually stored.
        assertFalse(AppStarter.cacheUtils.getBoolean("age_policy", true));
        // Polls for up to 10 s until the manager reports a loaded ad.
        assertTrue(AdsTestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AdManager.getInstance().getLoadedCount() > 0;
            }
        }, 10000));
        assertTrue(StubServer.requests.toString().contains("/v5/"));
    }

    /** The privacy link on a device with no app to open it: the tap does nothing, the dialog stays. */
    @Test
    public void privacyLinkWithoutBrowserKeepsAsking() throws Exception {
        StubServer.startForApp();
        Robolectric.buildActivity(GameActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog age = ShadowDialog.getLatestDialog();
        TextView url = age.findViewById(R.id.ralvodex_url);
        ClickableSpan[] links = ((Spanned) url.getText()).getSpans(0, url.getText().length(), ClickableSpan.class);
        // With activity checking on, starting an intent that no installed activity resolves
        // throws, as on a device without a browser.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // links[0] assumes the text holds at least one span; an empty array throws here.
        links[0].onClick(url);
        assertTrue(age.isShowing());
    }

    /** Taps the picker's increment button, as the player does. */
    private static void increment(NumberPicker picker) {
        // The framework button is looked up by its name "increment" in the "android" package.
        View button = picker.findViewById(picker.getResources().getIdentifier("increment", "id", "android"));
        button.performClick();
    }
}
