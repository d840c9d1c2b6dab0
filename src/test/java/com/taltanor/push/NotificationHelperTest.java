/*
 * Sends one notification through NotificationHelper and checks two things: that it logged under
 * the Cocos2dx tag, and that the package contains the mipmap "icon" resource the notification
 * uses.
 */
package com.taltanor.push;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** G14: a push logs and looks up its icon, which ships as mipmap/icon. */
@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void showNotificationLogsAndFindsTheIcon() {
        Context context = RuntimeEnvironment.getApplication();
        NotificationHelper.showNotification(context, "Daily gift", "Come back", "Daily gift", "Come back", 1);
        // Only the first entry under that tag is read, so "doNotify" must be the first message
        // logged there.
        assertEquals("doNotify", ShadowLog.getLogsForTag("Cocos2dxNotification").get(0).msg);
        // getIdentifier returns 0 for a resource that does not exist.
        assertNotEquals(0, context.getResources().getIdentifier("icon", "mipmap", context.getPackageName()));
    }
}
