/*
 * Robolectric tests that start the app from its launcher, tap the home screen's shelf button and
 * then drive the shelf grid, the book detail page, the chapter list and the reader's start
 * intents. What they check comes from the stub server's replies and from the followed books stored
 * as JSON under the preference key add_book. Each click idles the main looper so posted work runs
 * before the assertions. The tall screen qualifier lets a short shelf lay out all of its cells at
 * once, so a cell count can equal the item count.
 */
package com.dralenex.wanneng;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.ui.bookcity.bean.BookVerticaRecycleBean;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.ui.bookdetail.ChapterListActivity;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.dralenex.wanneng.utils.TimeUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book detail (J12), chapter list (J13) and the followed books on the shelf (J7), from the app's
 * start: the shelf's first places are the store's hot books, most clicked first (book 5, serial).
 */
@Config(qualifiers = "h1200dp")
public class BookDetailShelfTest extends AppTestBase {
    /**
     * Set by openShelf, or directly by a test; shelf() reads from it, so one of these must run
     * first.
     */
    private Activity home;

    private RecyclerView openShelf(int count) throws Exception {
        home = startApp();
        // More than eight texts on the home screen means its content has loaded; only then is the
        // shelf button tapped.
        idleUntil(() -> texts(home.getWindow().getDecorView()).size() > 8);
        click(home.findViewById(R.id.tvBook));
        // shelf() stays null until the shelf's view is attached, and waiting for the exact count
        // means every cell has been bound.
        idleUntil(() -> shelf() != null && shelf().getChildCount() == count);
        return shelf();
    }

    private RecyclerView shelf() {
        return home.findViewById(R.id.pullLoadMoreRecyclerView);
    }

    private static View item(RecyclerView grid, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers first make sure the cell is on screen.
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void click(View view) {
        view.performClick();
        // Idling runs what the click posted to the main looper, such as a request to start another
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the app's start: a hot book on the shelf, tapped, opens its detail page. */
    private BookDetailActivity openDetail(int position, String lastChapter) throws Exception {
        // With nothing saved the shelf holds five cells, the store's hot books, and position 0 is
        // book 5.
        click(item(openShelf(5), position));
        // Robolectric only records the start request, so the recorded intent is started here by
        // hand.
        BookDetailActivity detail = start(nextStarted());
        // The last chapter's title only appears once the detail reply has arrived.
        idleUntil(() -> texts(detail.getWindow().getDecorView()).contains(lastChapter));
        return detail;
    }

    @Test
    public void detailShowsTheBookAndFollowsIt() throws Exception {
        BookDetailActivity detail = openDetail(0, "第4章旧信");
        List<String> shown = texts(detail.getWindow().getDecorView());
        // The expected date goes through the same formatter the app uses, so it follows the test
        // machine's time zone and locale.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("雾城谜案", "顾言", "悬疑", "连载中",
                TimeUtil.formatData(TimeUtil.dateFormatYMDofChinese, 1719792000), "加入书架")));

        click(detail.findViewById(R.id.follow_button));
        // Following saves the followed list as JSON; the check needs both book 5's id and its
        // description in it.
        String followed = SharedPreferencesUtil.getInstance().getString("add_book");
        assertTrue(followed, followed.contains("\"bid\":\"5\"") && followed.contains("常年被大雾笼罩"));
        assertTrue(texts(detail.findViewById(R.id.follow_button)).contains("取消追书"));
        click(detail.findViewById(R.id.follow_button));
        // Unfollowing the only followed book leaves an empty JSON array stored, not a removed key.
        assertEquals("[]", SharedPreferencesUtil.getInstance().getString("add_book"));
        assertTrue(texts(detail.findViewById(R.id.follow_button)).contains("加入书架"));

        click(detail.findViewById(R.id.read_button));
        Intent read = nextStarted();
        assertEquals(ReadingBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("5", read.getStringExtra("book_id"));
        click(detail.findViewById(R.id.llNewChapter));
        // The new-chapter row passes the last chapter's number, 4, which matches the last chapter
        // shown.
        assertEquals(4, nextStarted().getIntExtra("book_", 0));
        // A tap on the toolbar is expected to finish the detail page.
        click(detail.findViewById(R.id.toolbar));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void chapterListOpensTheReaderAtTheTappedChapter() throws Exception {
        BookDetailActivity detail = openDetail(0, "第4章旧信");
        click(detail.findViewById(R.id.book_chapter_list));
        Intent intent = nextStarted();
        assertTrue(intent.getStringExtra("des").startsWith("常年被大雾笼罩"));
        ChapterListActivity chapters = start(intent);
        ListView list = chapters.findViewById(R.id.list_chapter);
        idleUntil(() -> list.getChildCount() == 4);
        assertEquals("[第3章钟楼]", texts(list.getChildAt(2)).toString());
        // the detail page's "read" reply is reused
        assertEquals(1, server.requests().stream().filter(p -> "read".equals(p.get("ac"))).count());

        // Position 2 is the third row; the reader is expected to get chapter 3, so the chapter
        // number is position + 1.
        list.performItemClick(list.getChildAt(2), 2, 2);
        Intent read = nextStarted();
        assertEquals(ReadingBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(3, read.getIntExtra("book_", 0));
        assertTrue(read.getBooleanExtra("book_remove_reading_history", false));
        assertEquals("5", read.getStringExtra("book_id"));
        assertEquals("雾城谜案", read.getStringExtra("book_name"));
        assertTrue(read.getStringExtra("litpic").endsWith(".png"));
    }

    @Test
    public void deletingAFollowedBookKeepsTheOthers() throws Exception {
        // Two followed books with ids 2 and 7 are stored before the app starts, so the shelf shows
        // 5 hot books + 2 saved = 7 cells.
        BookVerticaRecycleBean a = new BookVerticaRecycleBean("", "青云剑歌", "", "2");
        BookVerticaRecycleBean b = new BookVerticaRecycleBean("", "山海旧梦", "", "7");
        a.setAlreadFollow(true);
        b.setAlreadFollow(true);
        SharedPreferencesUtil.getInstance().putString("add_book", new Gson().toJson(Arrays.asList(a, b)));
        RecyclerView grid = openShelf(7);
        for (int i = 0; i < 7; i++) {
            // Only the five hot-book places carry the shelf_book badge.
            assertEquals(i < 5, item(grid, i).findViewById(R.id.shelf_book).getVisibility() == View.VISIBLE);
        }

        // Place 5 is the first saved book, id 2, and tapping it opens the reader directly rather
        // than the detail page.
        click(item(grid, 5));
        Intent read = nextStarted();
        assertEquals(ReadingBookActivity.class.getName(), read.getComponent().getClassName());
        assertEquals("2", read.getStringExtra("book_id"));

        // a hot book is not deleted; the sixth place asks first
        item(grid, 0).performLongClick();
        // A long press on a hot book opens no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        item(grid, 5).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After the delete is confirmed, 7 - 1 = 6 cells are left and the stored list keeps only
        // the other book.
        idleUntil(() -> grid.getChildCount() == 6);
        String left = SharedPreferencesUtil.getInstance().getString("add_book");
        assertTrue(left, left.contains("山海旧梦") && !left.contains("青云剑歌"));
        // The remaining saved book has moved up to place 5 and shows no badge.
        assertFalse(item(grid, 5).findViewById(R.id.shelf_book).getVisibility() == View.VISIBLE);
    }

    @Test
    public void detailThatCannotLoadClosesItsDialogAndSaysSo() throws Exception {
        click(item(openShelf(5), 0));
        // The server goes down after the tap but before the detail page starts, so its request
        // fails.
        server.stop();
        start(nextStarted());
        // Expects the detail page to have shown a dialog while loading, and waits until it is
        // closed.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("没有网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
    }

    /** Started with the server out of reach: no hot books, the shelf holds the saved books alone. */
    @Test
    public void savedBooksAloneScrollWithoutStrayBadgesAndADeleteKeepsTheOthers() throws Exception {
        List<BookVerticaRecycleBean> saved = new ArrayList<>();
        for (int i = 1; i <= 30; i++) {
            // Thirty saved books whose ids are 1 to 30; with the server stopped there are no hot
            // books ahead of them.
            saved.add(new BookVerticaRecycleBean("", "书" + i, "", "" + i));
        }
        SharedPreferencesUtil.getInstance().putString("add_book", new Gson().toJson(saved));
        server.stop();
        home = startApp();
        click(home.findViewById(R.id.tvBook));
        // Only part of thirty books fits on screen, so the wait is for more than six cells, not an
        // exact count.
        idleUntil(() -> shelf() != null && shelf().getChildCount() > 6);
        RecyclerView grid = shelf();
        // Twelve scrolls of 200 px rebind recycled cells; each pass checks that no cell at adapter
        // position 5 or later is showing a badge.
        for (int step = 0; step < 12; step++) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                if (grid.getChildAdapterPosition(cell) >= 5) {
                    assertFalse(cell.findViewById(R.id.shelf_book).getVisibility() == View.VISIBLE);
                }
            }
            grid.scrollBy(0, 200);
        }
        grid.scrollToPosition(6);
        // item() needs the holder laid out, so the test scrolls to place 6 and waits for it to
        // appear.
        idleUntil(() -> grid.findViewHolderForAdapterPosition(6) != null);
        item(grid, 6).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(() -> grid.getAdapter().getItemCount() == 29);
        String left = SharedPreferencesUtil.getInstance().getString("add_book");
        // remove(int) drops index 6, the seventh book, so the expected JSON is the other 29 in
        // their saved order.
        saved.remove(6);
        assertEquals(new Gson().toJson(saved), left);
    }

    @Test
    public void finishedBookSaysSoOtherChaptersAreAskedForAndReadNeedsTheNetwork() throws Exception {
        // Position 1 is the finished book with id 2, whose last chapter is the third.
        BookDetailActivity detail = openDetail(1, "第3章守心");
        assertTrue(texts(detail.getWindow().getDecorView()).contains("已完结"));

        // Marks the cached chapters as book 5's, so the list has to send its own read request and
        // book 2's count reaches 2.
        BaseInfo.Book_chapter_bid = "5";
        click(detail.findViewById(R.id.book_chapter_list));
        ListView list = ((Activity) start(nextStarted())).findViewById(R.id.list_chapter);
        idleUntil(() -> list.getChildCount() == 3);
        assertEquals("[第1章断剑]", texts(list.getChildAt(0)).toString());
        assertEquals(2, server.requests().stream().filter(p -> "read".equals(p.get("ac")) && "2".equals(p.get("bid"))).count());

        // With no active network the read button shows the no-network toast and starts nothing.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        click(detail.findViewById(R.id.read_button));
        assertEquals("没有网络，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }
}
