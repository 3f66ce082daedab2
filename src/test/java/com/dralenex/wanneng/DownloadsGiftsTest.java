/*
 * Robolectric tests for the gift screen, the chapter download screen, the shelf's download tab,
 * the mine tab and settings. Each starts the app from its launcher, then opens a screen by intent
 * or through its buttons. Results are checked on three sides: the texts on screen, what the stub
 * server received and holds (sent, last, server.gold()), and local state such as the database,
 * cached chapter files and saved read progress. Native graphics mode is on for all tests here.
 */
package com.dralenex.wanneng;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.niuyue.common.basebean.BaseRespose;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.db.DBUtil;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.db.entity.Chapter;
import com.dralenex.wanneng.manager.CacheManager;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.ui.bookreward.RewardTheBookActivity;
import com.dralenex.wanneng.ui.bookshif.BookDownLoadFragment;
import com.dralenex.wanneng.ui.chapterdownload.ChaptetListDownloadActivity;
import com.dralenex.wanneng.ui.main.fragment.ShelfFragment;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.ui.search.activity.SearchActivity;
import com.dralenex.wanneng.ui.setting.SettingActivity;
import com.dralenex.wanneng.ui.setting.history.HistoryActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Issue 6: gifts, chapter downloads, downloaded books, the mine tab and settings, each run from
 * the app's start against the stub server.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsGiftsTest extends AppTestBase {

    /**
     * The cast needs the id to be a TextView, or one of its subclasses such as an EditText or
     * Button.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }



    /** The download screen as the reader's download button opens it. */
    private Activity openDownload(String bid, int chapters) throws Exception {
        // Opens the download screen with the book id and a cover address built from the server's
        // url, which are the extras the reader passes.
        Activity a = start(new Intent(app, ChaptetListDownloadActivity.class).putExtra("bid", bid).putExtra("img", server.url() + "cover/" + bid + ".png"));
        RecyclerView list = a.findViewById(R.id.rcChapterList);
        // Chapter rows and the gold text come from separate replies; waiting for both makes sure
        // later price and button checks see the member's data.
        idleUntil(() -> list.getChildCount() == chapters && text(a, R.id.tvGold).length() > 0);
        return a;
    }

    /** Butter Knife's listeners take one click per main-looper turn, so each click idles after. */
    private void click(View view) throws Exception {
        view.performClick();
        idleUntil(() -> true);
    }

    /**
     * Row taps take effect at once, with no idle; the child index equals the adapter position only
     * while the list is not scrolled.
     */
    private void tapRow(Activity a, int position) {
        ((RecyclerView) a.findViewById(R.id.rcChapterList)).getChildAt(position).performClick();
    }

    /** The shelf's download tab, from the home screen's shelf button. */
    private RecyclerView downloadTab(FragmentActivity home) throws Exception {
        home.findViewById(R.id.tvBook).performClick();
        idleUntil(() -> true);
        // The download tab is a child fragment of ShelfFragment, and that fragment's root view is
        // itself the RecyclerView.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShelfFragment) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof BookDownLoadFragment) {
                        return (RecyclerView) child.getView();
                    }
                }
            }
        }
        throw new AssertionError("no download tab");
    }

    // the gift list sits below the gifts, so it needs a phone's height
    @Test
    @Config(qualifiers = "h760dp")
    public void giftLowersGoldAndGrowsListAndIsRefusedWhenShort() throws Exception {
        // The home screen opens first, so the gift screen runs on top of an app that has already
        // started.
        startApp();
        Activity a = start(new Intent(app, RewardTheBookActivity.class).putExtra("bid", "1"));
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // The server starts with 1000 gold and exactly one gift-list request has been made.
        idleUntil(() -> text(a, R.id.tvGoldNumber).equals("1000") && sent("presentList").size() == 1);
        a.findViewById(R.id.imageView2).performClick();
        assertEquals("汤圆", text(a, R.id.tvGoldName));
        // Gift 1 costs 100 each, so a count of 3 shows 3 × 100 = 300.
        a.findViewById(R.id.imageView1).performClick();
        ((EditText) a.findViewById(R.id.etGoldCount)).setText("3");
        assertEquals("300", text(a, R.id.tvGoldCount));
        click(a.findViewById(R.id.btnOk));
        // 1000 - 300 = 700 gold is left, and the new gift shows in the list.
        idleUntil(() -> text(a, R.id.tvGoldNumber).equals("700") && texts(list).contains("打赏了3个饭团"));
        // After a gift the list is reloaded from page 1.
        assertEquals("1", last("presentList").get("page"));
        // 8 x 100 is more than the 700 left: refused, nothing taken, nothing listed
        ((EditText) a.findViewById(R.id.etGoldCount)).setText("8");
        click(a.findViewById(R.id.btnOk));
        // The refused gift still reloads the list, making 3 gift-list requests, and reloads the
        // member.
        idleUntil(() -> sent("presentList").size() == 3 && sent("member").size() >= 3);
        // The server still holds 700 gold and the list still holds its single entry.
        assertEquals(700, server.gold());
        assertEquals(1, list.getAdapter().getItemCount());
        a.findViewById(R.id.img_back).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void paidChaptersArePaidDownloadedListedOnTheShelfAndReadOffline() throws Exception {
        FragmentActivity home = (FragmentActivity) startApp();
        // Book 5 has four chapters; row 0 is free, row 2 costs 10 and row 3 costs 20, so rows 2
        // and 3 give 10 + 20 = 30.
        Activity a = openDownload("5", 4);
        tapRow(a, 2);
        tapRow(a, 3);
        assertEquals("2章", text(a, R.id.tvSelecCount));
        assertEquals("30.0读书币", text(a, R.id.tvPrice));
        click(a.findViewById(R.id.buttonDownLoad));
        idleUntil(() -> DBUtil.getChapterList("5").size() == 2);
        // The paid chapter ids are sent joined by commas in row order; rows 2 and 3 are chapters 3
        // and 4.
        assertEquals("503,504", last("batchcost").get("id"));
        // 1000 - 30 = 970 gold is left on the server.
        assertEquals(970, server.gold());
        // Row 3's text is cached under book 5, chapter 4.
        assertTrue(CacheManager.getInstance().getChapterText("5", 4).startsWith("信是五十年前写的"));
        // the catalogue saved with the book reads back as the reader's chapters
        Book book = DBUtil.getBookFromID("5");
        assertEquals("雾城谜案", book.getBookName());
        // The catalogue is stored as JSON; index 2 holds the third chapter's title.
        List<BookReadBean.MessageBean> catalog = new Gson().fromJson(book.getCatalog(), new TypeToken<List<BookReadBean.MessageBean>>() {
        }.getType());
        assertEquals("钟楼", catalog.get(2).getTitle());

        RecyclerView shelf = downloadTab(home);
        idleUntil(() -> texts(shelf).contains("雾城谜案"));
        // The downloaded book is the tab's first cell, and its chapter list shows only the two
        // chapters that were downloaded.
        shelf.getChildAt(0).performClick();
        Activity chapters = start(nextStarted());
        RecyclerView rows = chapters.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getChildCount() == 2);
        assertTrue(texts(rows).get(1).endsWith("旧信"));
        rows.getChildAt(0).performClick();
        Intent read = nextStarted();
        assertEquals(ReadingBookActivity.class.getName(), read.getComponent().getClassName());
        // The reader is opened with the offline extra set.
        assertTrue(read.getBooleanExtra("OFFICELINE", false));
        int catalogues = sent("read").size();
        start(read);
        // Opening row 0 leaves read progress at chapter 3, and the request count stays unchanged,
        // so the catalogue came from local data.
        idleUntil(() -> SettingManager.getInstance().getReadProgress("5")[0] == 3);
        assertEquals(catalogues, sent("read").size());
    }

    @Test
    public void selectAllDownloadsFreeChaptersAndLongPressDeletesTheBook() throws Exception {
        FragmentActivity home = (FragmentActivity) startApp();
        Activity a = openDownload("1", 4);
        // Select all picks all four of book 1's chapters; all are free, so the total is 0.0 and no
        // paid request is sent.
        click(a.findViewById(R.id.tvAllSelect));
        assertEquals("4章", text(a, R.id.tvSelecCount));
        assertEquals("0.0读书币", text(a, R.id.tvPrice));
        click(a.findViewById(R.id.buttonDownLoad));
        idleUntil(() -> DBUtil.getChapterList("1").size() == 4);
        assertEquals(0, sent("batchcost").size());
        // Progress is set to chapter 2 here so the effect of deleting the book on it can be
        // checked.
        SettingManager.getInstance().saveReadProgress("1", 2, 0, 10);

        RecyclerView shelf = downloadTab(home);
        idleUntil(() -> shelf.getChildCount() == 1);
        shelf.getChildAt(0).performLongClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling the dialog keeps the book and leaves progress at chapter 2.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(2, SettingManager.getInstance().getReadProgress("1")[0]);
        shelf.getChildAt(0).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming removes the book row, its chapters, the book/1 folder, and resets progress to
        // chapter 1.
        idleUntil(() -> shelf.getChildCount() == 0);
        assertEquals(0, DBUtil.getBookList().size());
        assertEquals(0, DBUtil.getChapterList("1").size());
        assertFalse(new File(app.getFilesDir(), "book/1").exists());
        assertEquals(1, SettingManager.getInstance().getReadProgress("1")[0]);
    }

    @Test
    public void priceFollowsSelectionRankAndVip() throws Exception {
        startApp();
        ChaptetListDownloadActivity a = (ChaptetListDownloadActivity) openDownload("5", 4);
        tapRow(a, 0);
        tapRow(a, 2);
        tapRow(a, 3);
        // the free chapter costs nothing
        assertEquals("30.0读书币", text(a, R.id.tvPrice));
        assertEquals("点击开始缓存", text(a, R.id.buttonDownLoad));
        // Unselecting row 3 leaves 0 + 10 = 10.0.
        tapRow(a, 3);
        assertEquals("10.0读书币", text(a, R.id.tvPrice));
        // Rank 3 gives a 0.9 rate: 30 × 0.9 = 27.00, and 5 gold is short of that, so the button
        // asks the user to recharge.
        member(a, "{\"gold\":\"5\",\"rank\":\"3\",\"vipdate\":0}");
        tapRow(a, 3);
        assertEquals("30.0x0.9折 =27.00读书币", text(a, R.id.tvPrice));
        assertEquals("读书币不足，前往充值", text(a, R.id.buttonDownLoad));
        // short of gold nothing is bought or fetched; gold for the 27 shown is enough
        click(a.findViewById(R.id.buttonDownLoad));
        // The sleep and idle give any stray request time to reach the server before the test
        // asserts that none was sent.
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(0, sent("batchcost").size() + sent("story").size());
        member(a, "{\"gold\":\"27\",\"rank\":\"3\",\"vipdate\":0}");
        // Tapping row 3 off and on again redraws the price with 27 gold, an amount equal to the
        // price, which is enough to start.
        tapRow(a, 3);
        tapRow(a, 3);
        assertEquals("点击开始缓存", text(a, R.id.buttonDownLoad));
        // Rank 1 with a far vipdate counts as a year member; with row 0 unselected, rows 2 and 3
        // cost 0 and the button shows the free-download text.
        member(a, "{\"gold\":\"5\",\"rank\":\"1\",\"vipdate\":20991231}");
        tapRow(a, 0);
        assertEquals("0读书币", text(a, R.id.tvPrice));
        assertEquals("年卡会员免费下载", text(a, R.id.buttonDownLoad));
        tapRow(a, 2);
        tapRow(a, 3);
        // With no row left selected, the button asks the user to choose chapters.
        assertEquals("请选择要下载的章节", text(a, R.id.buttonDownLoad));
    }

    @Test
    public void downloadRunEndsWhenAChapterIsRefusedOrTheServerIsGone() throws Exception {
        startApp();
        ChaptetListDownloadActivity a = (ChaptetListDownloadActivity) openDownload("5", 4);
        // the year member's paid chapter is still refused (303): the run ends all the same
        member(a, "{\"gold\":\"5\",\"rank\":\"1\",\"vipdate\":20991231}");
        tapRow(a, 0);
        tapRow(a, 2);
        click(a.findViewById(R.id.buttonDownLoad));
        idleUntil(() -> text(a, R.id.buttonDownLoad).equals("请选择要下载的章节"));
        // Only the free chapter was saved; the run still ends and the selection is cleared.
        assertEquals(1, DBUtil.getChapterList("5").size());
        // the server gone, the run stops and the chapter can be chosen again
        tapRow(a, 1);
        server.stop();
        click(a.findViewById(R.id.buttonDownLoad));
        // Row 1 stays selected after the failure, so the button goes back to the year-member text,
        // and a toast reports the failed request.
        idleUntil(() -> text(a, R.id.buttonDownLoad).equals("年卡会员免费下载"));
        assertEquals("请求数据失败", ShadowToast.getTextOfLatestToast());
    }

    private void member(ChaptetListDownloadActivity a, String json) {
        // The member json is wrapped in a status-200 response and passed straight to
        // getUserMember, setting gold, rank and vipdate without the server.
        a.getUserMember(new Gson().<BaseRespose<MemberBean>>fromJson("{\"status\":\"200\",\"message\":" + json + "}", new TypeToken<BaseRespose<MemberBean>>() {
        }.getType()));
    }

    @Test
    public void mineTabOpensHistorySearchAndSettingsWhichClearsDownloads() throws Exception {
        FragmentActivity home = (FragmentActivity) startApp();
        // One saved book with one chapter, plus an empty chapter file under book/2, gives the
        // settings screen both a row and a file to clear.
        DBUtil.saveBook(new Book("2", "青云剑歌", null, "[]"), new Chapter("201", 2, "断剑", 1));
        File chapter = new File(app.getFilesDir(), "book/2/1.txt");
        chapter.getParentFile().mkdirs();
        chapter.createNewFile();
        home.findViewById(R.id.tvMine).performClick();
        idleUntil(() -> true);
        View history = home.findViewById(R.id.mine_history);
        click(history);
        assertEquals(HistoryActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The search button is looked up in the history entry's parent view.
        click(((View) history.getParent()).findViewById(R.id.btn_toolbar_search));
        assertEquals(SearchActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(home.findViewById(R.id.action_settings));
        Activity settings = start(nextStarted());
        assertEquals(SettingActivity.class, settings.getClass());
        settings.findViewById(R.id.tv_clear_download).performClick();
        // The clear toast reports one book; the database rows and the chapter file are gone as
        // well.
        assertEquals("已清除1本书", ShadowToast.getTextOfLatestToast());
        assertEquals(0, DBUtil.getBookList().size());
        assertEquals(0, DBUtil.getChapterList("2").size());
        assertFalse(chapter.exists());
        settings.findViewById(R.id.img_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
