/*
 * Starts the app against the test BookServer and checks what the start and home screens send,
 * using the request log that sent(name) returns. Tests cover the first start, the retries after a
 * refused report, a stored error text, tab switching, and the back key.
 */
package com.dralenex.wanneng;

import android.app.Activity;
import android.view.KeyEvent;

import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.ui.main.activity.MainHomeActivity;
import com.dralenex.wanneng.utils.SPUtils;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;


import bookserver.BookServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** J1 start and J2 home. */
public class StartAndHomeTest extends AppTestBase {

    @Test
    public void firstStartSavesMarkReportsActivationPreloadsAndOpensHome() throws Exception {
        Activity home = startApp();
        assertTrue(home instanceof MainHomeActivity);
        String mark = SharedPreferencesUtil.getInstance().getString("", "");
        assertFalse(mark.isEmpty());
        // Waits for both index and app_start, so the count of app_statistics requests taken next
        // is settled.
        idleUntil(() -> !sent("index").isEmpty() && !sent("app_start").isEmpty());
        assertEquals(1, sent("app_statistics").size());
        assertEquals(mark, sent("app_statistics").get(0).get("mark"));
        assertEquals("1.0.8", sent("index").get(0).get("version"));
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("is_first_start_app", true));
    }

    @Test
    public void refusedActivationIsRetriedTwiceAndAppStartThreeTimes() throws Exception {
        // The new server signs with a different key, so it refuses every request; BASEURL is
        // pointed at it before the app starts.
        server.stop();
        server = new BookServer(0, "another-key");
        server.start();
        ApiConstants.BASEURL = server.url();
        startApp();
        // Four app_start requests are one first try plus three retries; app_statistics is sent
        // once plus two retries.
        idleUntil(() -> sent("app_start").size() == 4);
        assertEquals(3, sent("app_statistics").size());
    }

    @Test
    public void homeReportsStoredErrorThenClearsItSwitchesTabsAndAsksBeforeLeaving() throws Exception {
        // This error text is stored before start; app_start carries it as error_msg, and the
        // stored value is then set to "", which the wait below looks for.
        SPUtils.put(app, "ERROR_DATA", "crash text");
        MainHomeActivity home = (MainHomeActivity) startApp();
        idleUntil(() -> "".equals(SPUtils.get(app, "ERROR_DATA", "")));
        assertEquals("crash text", sent("app_start").get(0).get("error_msg"));

        home.findViewById(R.id.tvBook).performClick();
        idleUntil(() -> true);
        assertTrue(home.findViewById(R.id.tvBook).isSelected());
        assertFalse(home.findViewById(R.id.tvHome).isSelected());
        assertTrue(texts(home.findViewById(R.id.frameLayout)).contains(home.getString(R.string.exl_shujia)));

        // Back on the home screen shows a confirm dialog and does not finish the activity.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(home.isFinishing());
    }
}
