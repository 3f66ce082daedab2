package com.dralenex.wanneng;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;

import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.ui.bookshif.BookShifTopFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import bookserver.BookServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against its own stub book server, started on a free port for
 * each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected BookServer server;
    protected Application app;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new BookServer(0, "wanneng-stub-key");
        server.start();
        // Each test is a new process for the app, whose process-wide state starts empty.
        BaseInfo.ShuCheng_Tuijian = null;
        BaseInfo.Book_chapter_list = null;
        BaseInfo.Book_chapter_bid = null;
        BookShifTopFragment.hotBooks = new ArrayList<>();
        app = RuntimeEnvironment.getApplication();
        ApiConstants.BASEURL = server.url();
    }

    /** The user leaves: every screen opened is closed, then the server stops. */
    @After
    public void stopServer() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) {
                started.get(i).pause().stop().destroy();
            }
        }
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
        server.stop();
    }

    /** Runs the main looper until the condition holds; replies arrive from other threads. */
    protected void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Opens the launcher from the manifest, then the activity its splash starts. */
    protected Activity startApp() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = start(launch);
        final Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        return start(next[0]);
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) throws Exception {
        return build((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).get();
    }

    protected <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller;
    }

    /** The next activity that a screen asked to start. */
    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** The parameters of each request with this ac the server got, oldest first. */
    protected List<Map<String, String>> sent(String ac) {
        return server.requests().stream().filter(r -> ac.equals(r.get("ac"))).collect(Collectors.toList());
    }

    protected Map<String, String> last(String ac) {
        List<Map<String, String>> sent = sent(ac);
        return sent.isEmpty() ? null : sent.get(sent.size() - 1);
    }

    /** Every text shown in a view tree. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
