package com.dralenex.wanneng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;

import com.dralenex.wanneng.ui.chapterdownload.ChaptetListDownloadActivity;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.ui.readingbook.readview.PageWidget;
import com.dralenex.wanneng.ui.setting.history.HistoryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader (J14), paid chapters (J15) and history (J10), each from the app's start: home, a
 * book on the store tab, its detail page, Read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTestBase {
    private ActivityController<ReadingBookActivity> reader;

    @After
    public void dayAgain() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
    }

    @Test
    public void pagesTurnAcrossChapterEnds() throws Exception {
        ReadingBookActivity activity = openReader(startApp(), "星河旅人");
        PageWidget widget = widget(activity);
        assertTrue(pageText(widget).contains("凌晨三点，长庚号货运飞船正平稳地"));
        assertEquals("1/2", last(widget));
        tap(widget, 0.9f);
        assertEquals("2/2", last(widget));
        // each chapter is fetched ahead, so the turn past a chapter's end opens the next one
        for (int chapter = 2; chapter <= 4; chapter++) {
            int next = chapter;
            idleUntil(() -> storyAsked(100 + next));
            while (widget.getReadPos()[0] < chapter) {
                tap(widget, 0.9f);
            }
            assertEquals("1/" + last(widget).split("/")[1], last(widget));
        }
        assertEquals("门", pageText(widget).get(0));
        tap(widget, 0.1f);
        assertEquals(3, widget.getReadPos()[0]);
        assertTrue(last(widget).matches("(\\d+)/\\1"));
        tap(widget, 0.9f);
        while (!last(widget).matches("(\\d+)/\\1")) {
            tap(widget, 0.9f);
        }
        tap(widget, 0.9f);
        assertEquals(app.getString(R.string.exl_meiyouxiayiye), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndProgressSurviveReopening() throws Exception {
        Activity home = startApp();
        ReadingBookActivity activity = openReader(home, "星河旅人");
        assertEquals(1, tourGuides());
        tap(widget(activity), 0.9f);
        tap(widget(activity), 0.5f);
        activity.findViewById(R.id.tvBookReadSettings).performClick();
        idleUntil(() -> true);
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("settingDialogFragment");
        View view = settings.getView();
        ((SeekBar) view.findViewById(R.id.seekbarFontSize)).setProgress(10);
        ((SeekBar) view.findViewById(R.id.seekbarLightness)).setProgress(80);
        ((ViewGroup) view.findViewById(R.id.llTheme)).getChildAt(5).performClick();
        idleUntil(() -> true);
        // night changes the page in place: the reader is the same and its dialog still answers
        assertFalse(activity.isFinishing());
        assertSettings(activity);
        int[] position = widget(activity).getReadPos();
        Intent read = activity.getIntent();
        closeReader();

        // night has recreated the screens behind the reader: Read again opens the same intent
        activity = startReader(read);
        assertEquals(1, tourGuides());
        assertArrayEquals(position, widget(activity).getReadPos());
        assertSettings(activity);
    }

    @Test
    public void drawerMarksTogglesOrderAndOpensTheChapterTapped() throws Exception {
        ReadingBookActivity activity = openReader(startApp(), "雾城谜案");
        tap(widget(activity), 0.5f);
        click(activity.findViewById(R.id.tvBookReadDownload));
        Intent download = nextStarted();
        assertEquals(ChaptetListDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("5", download.getStringExtra("bid"));
        assertNotNull(download.getStringExtra("img"));
        click(activity.findViewById(R.id.tvBookReadReward));
        assertEquals("5", nextStarted().getStringExtra("bid"));
        activity.findViewById(R.id.tvBookReadToc).performClick();
        ListView catalog = activity.findViewById(R.id.lv_catalog);
        idleUntil(() -> true);
        // chapter 1 is cached, chapter 3 is paid
        assertEquals(View.VISIBLE, row(catalog, 0).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, row(catalog, 0).findViewById(R.id.img_chapter_vip).getVisibility());
        assertEquals(View.VISIBLE, row(catalog, 2).findViewById(R.id.img_chapter_vip).getVisibility());
        View order = activity.findViewById(R.id.chapterlist_reverse_btn);
        click(order);
        assertTrue(rowText(catalog, 0).startsWith("第4章"));
        click(order);
        assertTrue(rowText(catalog, 0).startsWith("第1章"));
        click(order);
        assertTrue(rowText(catalog, 2).startsWith("第2章"));
        catalog.performItemClick(row(catalog, 2), 2, 2);
        idleUntil(() -> widget(activity).getReadPos()[0] == 2);
        assertEquals("铜齿轮", pageText(widget(activity)).get(0));
    }

    @Test
    public void paidChapterOpensAfterTheAdAndCostsGold() throws Exception {
        ReadingBookActivity activity = openReader(startApp(), "雾城谜案");
        // chapter 2 is fetched ahead, then the paid chapter 3 is asked for (303) when turned to
        idleUntil(() -> storyAsked(502));
        tap(widget(activity), 0.9f);
        assertEquals(2, widget(activity).getReadPos()[0]);
        idleUntil(() -> storyAsked(503));
        tap(widget(activity), 0.9f);
        assertEquals(RESULT_CANCELED, watchAd(activity, R.id.exl_tv_goto_ad));
        idleUntil(() -> widget(activity).getReadPos()[0] == 3);
        assertEquals("钟楼", pageText(widget(activity)).get(0));
        assertEquals(990, server.gold());
        // the chapter bought is the one fetched next
        List<Map<String, String>> asked = server.requests();
        assertEquals("503", asked.get(asked.indexOf(cost()) + 1).get("id"));
    }

    @Test
    public void paidChapterRefusedWhenGoldIsShortAndCancelLeaves() throws Exception {
        server.setGold(15);
        ReadingBookActivity activity = openReader(startApp(), "雾城谜案");
        drawerTap(activity, 4);
        watchAd(activity, R.id.exl_tv_goto_ad);
        idleUntil(() -> cost() != null);
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(1, widget(activity).getReadPos()[0]);
        assertEquals(15, server.gold());
        drawerTap(activity, 4);
        assertEquals(RESULT_OK, watchAd(activity, R.id.exl_tv_cancel_ad));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsTheBookReadAndResumesIt() throws Exception {
        Activity home = startApp();
        PageWidget widget = widget(openReader(home, "星河旅人"));
        tap(widget, 0.9f);
        idleUntil(() -> storyAsked(102));
        tap(widget, 0.9f);
        assertEquals(2, widget.getReadPos()[0]);
        closeReader();
        // another book's detail page holds its own chapter list meanwhile
        find(home.getWindow().getDecorView(), "青云剑歌").performClick();
        Activity detail = start(nextStarted());
        idleUntil(() -> server.requests().stream().anyMatch(p -> "read".equals(p.get("ac")) && "2".equals(p.get("bid"))));
        Thread.sleep(300);
        idleUntil(() -> true);
        detail.finish();

        home.findViewById(R.id.tvMine).performClick();
        idleUntil(() -> home.findViewById(R.id.mine_history) != null);
        home.findViewById(R.id.mine_history).performClick();
        HistoryActivity history = start(nextStarted());
        ListView list = history.findViewById(R.id.list_history);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("星河旅人", ((TextView) row.findViewById(R.id.book_name)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tvReadProgress)).getText().toString().startsWith("浏览第2章"));
        list.performItemClick(row, 0, 0);
        ReadingBookActivity resumed = startReader(nextStarted());
        assertEquals(2, widget(resumed).getReadPos()[0]);
        assertEquals("没有星图的航线", pageText(widget(resumed)).get(0));
    }

    private static final int RESULT_OK = Activity.RESULT_OK, RESULT_CANCELED = Activity.RESULT_CANCELED;

    private void drawerTap(ReadingBookActivity activity, int chapter) throws Exception {
        tap(widget(activity), 0.5f);
        click(activity.findViewById(R.id.tvBookReadToc));
        ListView catalog = activity.findViewById(R.id.lv_catalog);
        catalog.performItemClick(row(catalog, chapter - 1), chapter - 1, chapter - 1);
    }

    /** Taps a button on the ad screen the reader opened; hands its result back. */
    private int watchAd(ReadingBookActivity activity, int button) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] ad = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (ad[0] = shadow.getNextStartedActivityForResult()) != null
                && ad[0].intent.getComponent().getClassName().equals(JiliAdActivity.class.getName()));
        Activity jili = Robolectric.buildActivity(JiliAdActivity.class, ad[0].intent).setup().get();
        jili.findViewById(button).performClick();
        idleUntil(jili::isFinishing);
        int result = shadowOf(jili).getResultCode();
        shadow.receiveResult(ad[0].intent, result, shadowOf(jili).getResultIntent());
        return result;
    }

    private void assertSettings(ReadingBookActivity activity) {
        // 12 dp + 10 steps of 1.7 dp, at density 1
        List<Float> sizes = new ArrayList<>();
        drawPage(widget(activity), (text, p) -> sizes.add(p.getTextSize()));
        assertEquals(29f, sizes.get(1), 0.01f);
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        Bitmap page = Bitmap.createBitmap(widget(activity).getWidth(), widget(activity).getHeight(), Bitmap.Config.ARGB_8888);
        widget(activity).getPagefactory().onDraw(new Canvas(page));
        assertEquals(0xFF1C1C1C, page.getPixel(1, page.getHeight() / 2));
    }

    /** Taps the book on the store tab, then Read on its detail page. */
    private ReadingBookActivity openReader(Activity home, String book) throws Exception {
        View root = home.getWindow().getDecorView();
        idleUntil(() -> find(root, book) != null);
        find(root, book).performClick();
        Activity detail = start(nextStarted());
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            detail.findViewById(R.id.read_button).performClick();
            return (next[0] = nextStarted()) != null;
        });
        return startReader(next[0]);
    }

    private ReadingBookActivity startReader(Intent intent) throws Exception {
        reader = Robolectric.buildActivity(ReadingBookActivity.class, intent).setup();
        ReadingBookActivity activity = reader.get();
        idleUntil(() -> widget(activity) != null && widget(activity).getReadPos()[2] > 0);
        return activity;
    }

    private void closeReader() {
        reader.get().findViewById(R.id.ivBack).performClick();
        reader.pause().stop().destroy();
    }

    private Map<String, String> cost() {
        return server.requests().stream().filter(p -> "cost".equals(p.get("ac"))).findFirst().orElse(null);
    }

    private boolean storyAsked(int id) {
        return server.requests().stream().anyMatch(p -> "story".equals(p.get("ac")) && String.valueOf(id).equals(p.get("id")));
    }

    private static int tourGuides() {
        int count = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            count += dialog.findViewById(R.id.tour_guide) != null ? 1 : 0;
        }
        return count;
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.textView)).getText().toString();
    }

    private static PageWidget widget(Activity reader) {
        ViewGroup frame = reader.findViewById(R.id.flReadWidget);
        return frame.getChildCount() > 0 ? (PageWidget) frame.getChildAt(0) : null;
    }

    private interface TextSink {
        void text(String text, Paint paint);
    }

    /** Draws the page shown, handing on each text line the page engine draws. */
    private static void drawPage(PageWidget widget, TextSink sink) {
        widget.getPagefactory().onDraw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                sink.text(text, paint);
            }
        });
    }

    /** The text lines of the page shown: its chapter title, text and page number. */
    private static List<String> pageText(PageWidget widget) {
        List<String> lines = new ArrayList<>();
        drawPage(widget, (text, paint) -> lines.add(text));
        return lines;
    }

    private static String last(PageWidget widget) {
        List<String> lines = pageText(widget);
        return lines.get(lines.size() - 1);
    }

    /** The first view showing the text that a tap reaches, or null. */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            for (View v = view; v instanceof View; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v;
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A click, then the main looper runs (Butter Knife takes one click per frame). */
    private void click(View view) throws Exception {
        view.performClick();
        idleUntil(() -> true);
    }

    /** A quick tap at a share of the page's width, half way down. */
    private void tap(View widget, float x) throws Exception {
        long t = SystemClock.uptimeMillis();
        float px = widget.getWidth() * x, py = widget.getHeight() * 0.5f;
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
        widget.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
        idleUntil(() -> true);
    }
}
