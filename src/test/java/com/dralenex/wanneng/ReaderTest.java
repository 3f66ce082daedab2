package com.dralenex.wanneng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.*;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.DialogFragment;

import com.dralenex.wanneng.manager.CacheManager;
import com.dralenex.wanneng.ui.chapterdownload.ChaptetListDownloadActivity;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.ui.readingbook.readview.PageWidget;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.*;
import java.util.concurrent.Callable;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The reader (J14), paid chapters (J15) and history (J10), from the app's start: home, a book on
 * the store tab, its detail page, Read.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTestBase {
    private ActivityController<ReadingBookActivity> reader;
    private PageWidget page;
    private final List<Float> sizes = new ArrayList<>();
    private Bitmap shown;

    @Test
    public void pagesTurnAcrossChapterEnds() throws Exception {
        openReader(startApp(), "星河旅人");
        assertTrue(text().contains("凌晨三点，长庚号货运飞船正平稳地"));
        assertEquals("1/2", last());
        int[] first = page.getReadPos();
        // a drag taken back keeps the page; a tap turns it, the next page going on from the last
        drag(0.9f, 0.97f);
        assertArrayEquals(first, page.getReadPos());
        tap(0.9f);
        assertEquals("2/2", last());
        assertTrue(page.getReadPos()[1] - first[2] <= 1);
        // each chapter is fetched ahead, so a turn past a chapter's end opens the next one
        for (int chapter = 2; chapter <= 4; chapter++) {
            idleUntil(saved(100 + chapter));
            while (page.getReadPos()[0] < chapter) {
                tap(0.9f);
            }
            assertTrue(last().startsWith("1/"));
        }
        assertEquals("门", text().get(0));
        while (!last().matches("(\\d+)/\\1")) {
            tap(0.9f);
        }
        tap(0.9f);
        assertEquals(app.getString(R.string.exl_meiyouxiayiye), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsAndProgressSurviveReopening() throws Exception {
        ReadingBookActivity activity = openReader(startApp(), "星河旅人");
        tap(0.9f);
        tap(0.5f);
        click(activity.findViewById(R.id.tvBookReadSettings));
        DialogFragment settings = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("settingDialogFragment");
        int start = page.getReadPos()[1];
        touch(settings, R.id.seekbarFontSize, 1f);
        // split again at the larger size, the page shown still holds the text read
        int[] position = page.getReadPos();
        assertTrue(position[1] <= start && start < position[2]);
        touch(settings, R.id.seekbarLightness, 0.8f);
        touch(settings, R.id.llTheme, 11 / 12f);
        // night changes the page in place: the reader is not recreated
        assertSettings(activity);
        reader.pause().stop().destroy();
        // night has recreated the screens behind: Read again opens the same intent
        assertSettings(startReader(activity.getIntent()));
        assertArrayEquals(position, page.getReadPos());
        int guides = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            guides += dialog.findViewById(R.id.tour_guide) != null ? 1 : 0;
        }
        assertEquals(1, guides);
    }

    @Test
    public void drawerMarksTogglesOrderAndOpensTheChapterTapped() throws Exception {
        ReadingBookActivity activity = openReader(startApp(), "雾城谜案");
        tap(0.5f);
        click(activity.findViewById(R.id.tvBookReadDownload));
        Intent download = nextStarted();
        assertEquals(ChaptetListDownloadActivity.class.getName(), download.getComponent().getClassName());
        assertEquals("5", download.getStringExtra("bid"));
        assertNotNull(download.getStringExtra("img"));
        click(activity.findViewById(R.id.tvBookReadReward));
        assertEquals("5", nextStarted().getStringExtra("bid"));
        click(activity.findViewById(R.id.tvBookReadToc));
        ListView catalog = activity.findViewById(R.id.lv_catalog);
        // chapter 1 is cached, chapter 3 is paid
        assertEquals(View.VISIBLE, row(catalog, 0).findViewById(R.id.iv_download).getVisibility());
        assertEquals(View.GONE, row(catalog, 0).findViewById(R.id.img_chapter_vip).getVisibility());
        assertEquals(View.VISIBLE, row(catalog, 2).findViewById(R.id.img_chapter_vip).getVisibility());
        View order = activity.findViewById(R.id.chapterlist_reverse_btn);
        for (String first : new String[]{"第4章", "第1章", "第4章"}) {
            click(order);
            assertTrue(texts(row(catalog, 0)).get(0).startsWith(first));
        }
        catalog.performItemClick(row(catalog, 2), 2, 2);
        idleUntil(() -> page.getReadPos()[0] == 2);
        assertEquals("铜齿轮", text().get(0));
    }

    @Test
    public void paidChaptersOpenAfterTheAdWhileGoldLasts() throws Exception {
        server.setGold(25);
        ReadingBookActivity activity = openReader(startApp(), "雾城谜案");
        // chapter 2 is fetched ahead; the paid chapter 3 is refused (303) ahead and when turned to
        idleUntil(saved(502));
        tap(0.9f);
        idleUntil(storyAsked(503));
        tap(0.9f);
        assertEquals(Activity.RESULT_CANCELED, watchAd(activity, R.id.exl_tv_goto_ad));
        idleUntil(() -> page.getReadPos()[0] == 3);
        assertEquals("钟楼", text().get(0));
        assertEquals(15, server.gold());
        // the chapter bought is the one fetched next
        List<Map<String, String>> asked = server.requests();
        assertEquals("503", asked.get(asked.indexOf(cost(503)) + 1).get("id"));
        // chapter 4 costs 20: refused, the reader stays; cancel on the ad screen leaves
        idleUntil(storyAsked(504));
        tap(0.9f);
        watchAd(activity, R.id.exl_tv_goto_ad);
        idleUntil(() -> cost(504) != null);
        Thread.sleep(300);
        tap(0.9f);
        assertEquals(3, page.getReadPos()[0]);
        assertEquals(15, server.gold());
        assertEquals(Activity.RESULT_OK, watchAd(activity, R.id.exl_tv_cancel_ad));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void historyListsTheBookReadAndResumesIt() throws Exception {
        Activity home = startApp();
        openReader(home, "星河旅人");
        tap(0.9f);
        idleUntil(saved(102));
        tap(0.9f);
        reader.pause().stop().destroy();
        // another book's detail page holds its own chapter list meanwhile
        find(home.getWindow().getDecorView(), "青云剑歌").performClick();
        start(nextStarted()).finish();
        idleUntil(() -> server.requests().stream().anyMatch(p -> "read".equals(p.get("ac")) && "2".equals(p.get("bid"))));
        Thread.sleep(300);
        click(home.findViewById(R.id.tvMine));
        click(home.findViewById(R.id.mine_history));
        ListView list = start(nextStarted()).findViewById(R.id.list_history);
        assertEquals(1, list.getAdapter().getCount());
        View row = row(list, 0);
        assertEquals("星河旅人", texts(row).get(0));
        assertTrue(texts(row).get(1).startsWith("浏览第2章"));
        list.performItemClick(row, 0, 0);
        Intent resume = nextStarted();
        // offline the chapter list can't come; the reader left at once closes without fail
        ConnectivityManager net = app.getSystemService(ConnectivityManager.class);
        NetworkInfo on = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        build(ReadingBookActivity.class, resume).pause().stop().destroy();
        shadowOf(net).setActiveNetworkInfo(on);
        startReader(resume);
        assertEquals(2, page.getReadPos()[0]);
        assertEquals("没有星图的航线", text().get(0));
    }

    private void assertSettings(ReadingBookActivity activity) {
        text();
        // 12 dp + 10 steps of 1.7 dp at density 1; 80 of 100; the night page
        assertEquals(29f, sizes.get(1), 0.01f);
        assertEquals(0.8f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        assertEquals(0xFF1C1C1C, shown.getPixel(1, shown.getHeight() / 2));
    }

    /** Taps a button on the ad screen the reader opened; hands back its result. */
    private int watchAd(ReadingBookActivity activity, int button) throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult[] ad = new ShadowActivity.IntentForResult[1];
        idleUntil(() -> (ad[0] = shadow.getNextStartedActivityForResult()) != null
                && ad[0].intent.getComponent().getClassName().equals(JiliAdActivity.class.getName()));
        // the phone is turned first: the ad screen made again still shows its buttons
        Activity jili = build(JiliAdActivity.class, ad[0].intent).recreate().get();
        click(jili.findViewById(button));
        int result = shadowOf(jili).getResultCode();
        shadow.receiveResult(ad[0].intent, result, shadowOf(jili).getResultIntent());
        return result;
    }

    /** Taps the book on the store tab, then Read on its detail page. */
    private ReadingBookActivity openReader(Activity home, String book) throws Exception {
        idleUntil(() -> find(home.getWindow().getDecorView(), book) != null);
        find(home.getWindow().getDecorView(), book).performClick();
        Activity detail = start(nextStarted());
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            detail.findViewById(R.id.read_button).performClick();
            return (next[0] = nextStarted()) != null;
        });
        return startReader(next[0]);
    }

    private ReadingBookActivity startReader(Intent intent) throws Exception {
        reader = build(ReadingBookActivity.class, intent);
        ViewGroup frame = reader.get().findViewById(R.id.flReadWidget);
        idleUntil(() -> frame.getChildCount() > 0 && (page = (PageWidget) frame.getChildAt(0)).getReadPos()[2] > 0);
        return reader.get();
    }

    private Map<String, String> cost(int id) {
        return server.requests().stream().filter(p -> "cost".equals(p.get("ac")) && ("" + id).equals(p.get("id"))).findFirst().orElse(null);
    }

    /** Chapter id (bid * 100 + number) is in the cache. */
    private Callable<Boolean> saved(int id) {
        return () -> CacheManager.getInstance().isSaveChapterFile("" + id / 100, id % 100);
    }

    private Callable<Boolean> storyAsked(int id) {
        return () -> server.requests().stream().anyMatch(p -> "story".equals(p.get("ac")) && ("" + id).equals(p.get("id")));
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** The page shown, as the page engine draws it; its lines: chapter title, text, page number. */
    private List<String> text() {
        List<String> lines = new ArrayList<>();
        sizes.clear();
        shown = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.getPagefactory().onDraw(new Canvas(shown) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.add(text);
                sizes.add(paint.getTextSize());
            }
        });
        return lines;
    }

    private String last() {
        List<String> lines = text();
        return lines.get(lines.size() - 1);
    }

    /** The first view a tap reaches that shows the text, or null. */
    private static View find(View view, String text) {
        if (view.hasOnClickListeners() && String.join("", texts(view)).contains(text)) {
            return view;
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

    /** A finger's tap on the dialog, at a share along the view, which is most of the screen's width. */
    private void touch(DialogFragment dialog, int id, float share) throws Exception {
        View window = dialog.getDialog().getWindow().getDecorView(), view = window.findViewById(id);
        assertTrue(view.getWidth() > window.getResources().getDisplayMetrics().widthPixels * 0.7f);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        int along = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float x = at[0] + view.getPaddingLeft() + along * share, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, x, y, 0));
        idleUntil(() -> true);
    }

    /** A quick tap on the page at a share of its width, half way down. */
    private void tap(float x) throws Exception {
        drag(x, x);
    }

    private void drag(float from, float to) throws Exception {
        float y = page.getHeight() * 0.5f;
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, page.getWidth() * from, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, page.getWidth() * to, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, page.getWidth() * to, y, 0));
        idleUntil(() -> true);
    }
}
