/*
 * Runs the store's three tabs and search from a fresh start against the test book server. Tab
 * fragments are found by type one level down in the home activity's fragment managers. Helpers
 * stand in for the user: refresh() calls the swipe layout's listener through reflection, drag()
 * and tap() send synthetic touch events, and bids() reads the ids the library adapter holds rather
 * than the rows laid out. Going offline means clearing the shadow ConnectivityManager's active
 * network and later restoring a saved NetworkInfo. Most checks count and order requests through
 * sent(name) and last(name).
 */
package com.dralenex.wanneng;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.fragment.ClassifyFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.NewRecommendFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.RankFragment;
import com.dralenex.wanneng.ui.bookcity.fragment.rank.RanFragment;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.ui.main.activity.MainHomeActivity;
import com.dralenex.wanneng.ui.search.activity.SearchActivity;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store's tabs (recommend, rank, library) and search, each run from the app's start.
 */
public class StoreTabsTest extends AppTestBase {

    @Test
    public void recommendShowsIndexBannerPlaysAndOpensBookRefreshAsksAgain() throws Exception {
        Activity home = startApp();
        NewRecommendFragment tab = tab(home, NewRecommendFragment.class);
        RecyclerView rows = tab.getView().findViewById(R.id.recyclerView);
        // Rows are filled asynchronously from the index reply, so this waits for a known title
        // before reading the banner.
        idleUntil(() -> texts(rows).contains("雾城谜案"));
        assertTrue(texts(rows).contains(app.getString(R.string.exl_rementuijian)));
        // The banner sits in adapter row 0, and its first child is the ViewPager.
        View banner = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.roll_view_pager);
        ViewPager pages = (ViewPager) ((android.view.ViewGroup) banner).getChildAt(0);
        assertEquals(0, pages.getCurrentItem());
        // Advancing the main looper clock by 3.1 s lets the banner auto-advance once, from page 0
        // to page 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(1, pages.getCurrentItem());
        // The banner now shows page 1, so the tap opens the second banner book, index 1 below.
        tap(banner);
        List<NewRecommendBean.MessageBean.BookBean> bannerBooks = BaseInfo.ShuCheng_Tuijian.getMessage().getAppIndexBannerList();
        assertBookOpened(nextStarted(), "" + bannerBooks.get(1).getBid());

        // Clearing the stored history first shows that the refresh writes it again.
        SharedPreferencesUtil.getInstance().putString("RECOMMEND_HISTORY", null);
        // A refresh installs a new adapter, so a change of adapter identity is the sign that the
        // new reply is shown.
        RecyclerView.Adapter before = rows.getAdapter();
        int asked = sent("index").size();
        refresh(tab.getView().findViewById(R.id.swipeRefreshLayout));
        idleUntil(() -> rows.getAdapter() != before);
        assertEquals(asked + 1, sent("index").size());
        assertTrue(SharedPreferencesUtil.getInstance().getString("RECOMMEND_HISTORY").contains("雾城谜案"));
    }

    @Test
    public void lastIndexReplyShownFirstWhenServerIsGone() throws Exception {
        startApp();
        server.stop();
        // With the server stopped and the in-memory reply cleared, the new home screen can only
        // fill its rows from the saved last reply.
        BaseInfo.ShuCheng_Tuijian = null;
        Activity home = start(new Intent(app, MainHomeActivity.class));
        View recommend = tab(home, NewRecommendFragment.class).getView();
        RecyclerView rows = recommend.findViewById(R.id.recyclerView);
        idleUntil(() -> texts(rows).contains("雾城谜案"));

        // A pull that fails stops the spinner and says so; the rank tab, with no reply, offers a retry.
        SwipeRefreshLayout pull = recommend.findViewById(R.id.swipeRefreshLayout);
        // refresh() calls the listener directly, which does not start the spinner, so the spinner
        // is set on here to check that it is turned off.
        pull.setRefreshing(true);
        refresh(pull);
        idleUntil(() -> !pull.isRefreshing());
        assertEquals(app.getString(R.string.exl_meiyouwangluo), ShadowToast.getTextOfLatestToast());
        ((ViewPager) home.findViewById(R.id.viewPager_book_store)).setCurrentItem(1);
        // The rank list shown is a child of RanFragment inside fragment_container, not a direct
        // tab.
        View rank = tab(home, RanFragment.class).getChildFragmentManager().findFragmentById(R.id.fragment_container).getView();
        idleUntil(() -> rank.findViewById(R.id.network_error).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rank.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void rankTitlesHighlightTappedRowSwapListAndOpenBook() throws Exception {
        Activity home = startApp();
        ((ViewPager) home.findViewById(R.id.viewPager_book_store)).setCurrentItem(1);
        RanFragment ran = tab(home, RanFragment.class);
        ListView titles = ran.getView().findViewById(R.id.rank_list);
        idleUntil(() -> titles.getChildCount() == 4);
        assertEquals(Arrays.asList(app.getResources().getStringArray(R.array.rank_titles)), texts(titles));
        RankFragment first = (RankFragment) ran.getChildFragmentManager().findFragmentById(R.id.fragment_container);

        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        // Going offline before tapping title 2 makes the new RankFragment's load fail and show
        // network_error.
        shadowOf(net).setActiveNetworkInfo(null);
        titles.performItemClick(titles.getChildAt(2), 2, 2);
        // Waits for the tapped title to replace the first fragment in the container.
        idleUntil(() -> ran.getChildFragmentManager().findFragmentById(R.id.fragment_container) != first);
        int orange = Color.parseColor("#ffff8207");
        assertEquals(orange, ((TextView) titles.getChildAt(2).findViewById(R.id.tv_title)).getCurrentTextColor());
        assertNotEquals(orange, ((TextView) titles.getChildAt(0).findViewById(R.id.tv_title)).getCurrentTextColor());
        RankFragment rank = (RankFragment) ran.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        View error = rank.getView().findViewById(R.id.network_error);
        RecyclerView books = rank.getView().findViewById(R.id.listview);
        assertEquals(View.VISIBLE, error.getVisibility());

        // Back online, a tap on the error view loads again; rows appear and the error view hides.
        shadowOf(net).setActiveNetworkInfo(online);
        error.performClick();
        idleUntil(() -> books.getChildCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
        books.getChildAt(0).performClick();
        // The first rank row is the first book of the index reply's god list.
        assertBookOpened(nextStarted(), "" + BaseInfo.ShuCheng_Tuijian.getMessage().getAppIndexGodList().get(0).getBid());
    }

    @Test
    public void libraryPagesRefreshesFiltersByTagAndOpensBook() throws Exception {
        Activity home = startApp();
        ((ViewPager) home.findViewById(R.id.viewPager_book_store)).setCurrentItem(2);
        ClassifyFragment lib = tab(home, ClassifyFragment.class);
        RecyclerView tags = lib.getView().findViewById(R.id.rcCalList);
        RecyclerView books = lib.getView().findViewById(R.id.rcBookList);
        // With the default page size, one page holds all 7 books and the 6 tags.
        idleUntil(() -> bids(books).size() == 7 && tags.getChildCount() == 6);
        assertEquals(Arrays.asList("全部", "玄幻", "都市", "科幻", "悬疑", "历史"), texts(tags));
        assertTrue(tags.getChildAt(0).findViewById(R.id.tvName).isSelected());
        // The loading dialog showed its loading text and was closed once data arrived.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(texts(loading.getWindow().getDecorView()).contains(app.getString(R.string.exl_jiazaizhong)));
        assertFalse(loading.isShowing());

        // Pages of five: refresh replaces with page 1, a scroll near the end appends page 2.
        Field size = ClassifyFragment.class.getDeclaredField("pagerSize");
        size.setAccessible(true);
        size.set(lib, 5);
        refresh(lib.getView().findViewById(R.id.swipeRefreshLayout));
        idleUntil(() -> bids(books).size() == 5);
        // Scrolling near the end triggers page 2, which is appended rather than replacing the
        // list.
        books.scrollBy(0, 300);
        idleUntil(() -> bids(books).size() == 7);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), bids(books));
        assertEquals("2", last("bookcatList").get("page"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Tapping tag 1 sends cid 1 and restarts at page 1; the server answers with books 2 and 7.
        tags.getChildAt(1).findViewById(R.id.tvName).performClick();
        idleUntil(() -> bids(books).equals(Arrays.asList("2", "7")));
        assertEquals("1", last("bookcatList").get("cid"));
        assertEquals("1", last("bookcatList").get("page"));
        // Waits until both rows are laid out before clicking row 1.
        idleUntil(() -> books.getChildCount() == 2);
        books.getChildAt(1).performClick();
        assertBookOpened(nextStarted(), "7");
    }

    @Test
    public void libraryAsksEachPageOnceUpToTheLastRetriesAFailedOneAndStartsAgainOnReturn() throws Exception {
        Activity home = startApp();
        ViewPager store = home.findViewById(R.id.viewPager_book_store);
        store.setCurrentItem(2);
        ClassifyFragment lib = tab(home, ClassifyFragment.class);
        RecyclerView books = lib.getView().findViewById(R.id.rcBookList);
        SwipeRefreshLayout pull = lib.getView().findViewById(R.id.swipeRefreshLayout);
        idleUntil(() -> bids(books).size() == 7 && !ShadowDialog.getLatestDialog().isShowing());
        Field size = ClassifyFragment.class.getDeclaredField("pagerSize");
        size.setAccessible(true);
        size.set(lib, 5);

        // Offline, a refresh or the next page fails: the spinner and dialog close, the page is asked again.
        ConnectivityManager net = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        pull.setRefreshing(true);
        refresh(pull);
        // This is checked without idling, so the offline refusal has already turned the spinner
        // off when refresh() returns.
        assertFalse(pull.isRefreshing());
        shadowOf(net).setActiveNetworkInfo(online);
        refresh(pull);
        idleUntil(() -> bids(books).size() == 5);
        shadowOf(net).setActiveNetworkInfo(null);
        // Offline, the scroll's request for page 2 fails and the dialog is closed; the page is
        // asked for again by the drag below.
        books.scrollBy(0, 100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(net).setActiveNetworkInfo(online);
        // a drag asks for page 2; its stop, with the third from the end shown last, asks nothing more
        drag(books, 100);
        idleUntil(() -> bids(books).size() == 7 && !ShadowDialog.getLatestDialog().isShowing());
        // page 3 is empty: neither scrolling nor stopping near the end asks for more
        books.scrollBy(0, 1000);
        idleUntil(() -> "3".equals(last("bookcatList").get("page")) && !ShadowDialog.getLatestDialog().isShowing());
        books.scrollBy(0, -300);
        drag(books, 100);
        // The sleep lets any late request arrive before the request count below is checked.
        Thread.sleep(300);

        // Back from another tab: the tags once, page 1 alone.
        store.setCurrentItem(0);
        // Waits until the library's view is torn down, so coming back rebuilds it and loads again.
        idleUntil(() -> lib.getView() == null);
        store.setCurrentItem(2);
        idleUntil(() -> lib.getView() != null && bids(lib.getView().findViewById(R.id.rcBookList)).size() == 5
                && ((RecyclerView) lib.getView().findViewById(R.id.rcCalList)).getAdapter().getItemCount() == 6);
        Thread.sleep(300);
        idleUntil(() -> true);
        assertEquals(Arrays.asList("1", "2", "3", "4", "5"), bids(lib.getView().findViewById(R.id.rcBookList)));
        // Pages asked: 1 at start, 1 on the online refresh, 2 on the drag, 3 (empty) on the long
        // scroll, and 1 on return. The offline tries never reach the server.
        assertEquals(Arrays.asList("1", "1", "2", "3", "1"), sent("bookcatList").stream().map(p -> p.get("page")).collect(Collectors.toList()));
    }

    @Test
    public void searchFindsByAuthorNoneForUnknownWordEmptyBoxSendsNothing() throws Exception {
        Activity home = startApp();
        home.findViewById(R.id.btn_toolbar_search).performClick();
        SearchActivity search = start(nextStarted());
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView results = search.findViewById(R.id.rc_search);
        // A search with an empty box sends nothing, which is why only one search request is
        // counted below.
        search.findViewById(R.id.btn_search).performClick();
        box.setText("沈墨");
        search.findViewById(R.id.btn_search).performClick();
        // The search by an author's name shows two rows; row 1 opens book 7.
        idleUntil(() -> results.getChildCount() == 2);
        assertEquals(Arrays.asList("青云剑歌", "沈墨"), texts(results).subList(0, 2));
        assertEquals(1, sent("search").size());
        results.getChildAt(1).performClick();
        assertBookOpened(nextStarted(), "7");

        box.setText("nowhere");
        search.findViewById(R.id.btn_search).performClick();
        // An unknown word empties the adapter, and the keyword is sent exactly as typed.
        idleUntil(() -> results.getAdapter().getItemCount() == 0);
        assertEquals("nowhere", last("search").get("keyword"));
    }

    /**
     * Walks the top-level fragments and their children and returns the first child of the given
     * type. Fragments nested deeper are not found, and null comes back if nothing matches.
     */
    private static <T extends Fragment> T tab(Activity home, Class<T> type) {
        for (Fragment store : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            for (Fragment child : store.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    private static void assertBookOpened(Intent intent, String bid) {
        // A book opens on the detail screen, and the book_id extra names it.
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(bid, intent.getStringExtra("book_id"));
    }

    /** A finger pulling the list down: the refresh listener the layout calls. */
    private static void refresh(SwipeRefreshLayout layout) throws Exception {
        // mListener is the layout's private refresh listener; calling onRefresh on it skips the
        // gesture and leaves isRefreshing unchanged.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** A finger moving the list up (by dy less its first step), then held still and lifted. */
    private static void drag(View view, int dy) {
        // The events are stamped from the current uptime clock so the views judge the gesture on
        // the real timeline.
        long now = SystemClock.uptimeMillis();
        // Starting at (height + dy) / 2 puts the finger at (height - dy) / 2 at the end, so the
        // drag stays centred on the view.
        float x = view.getWidth() / 2f, y = (view.getHeight() + dy) / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five moves of dy/5 each, 10 ms apart; for dy = 100 the finger passes y-20, y-40, …
        // y-100.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, x, y - dy * i / 5f, 0));
        }
        // This last move comes 490 ms after the fifth at the same point, so the release speed is
        // near zero and the list stops without a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 510, MotionEvent.ACTION_UP, x, y - dy, 0));
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Lifting after 50 ms keeps the touch a click rather than a long press.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @SuppressWarnings("unchecked")
    private static List<String> bids(RecyclerView books) {
        // A raw cast to the app's adapter; reading items from it includes books whose rows are off
        // screen.
        CommonRecycleViewAdapter<BookcatListBean.MessageBean.BookListBean> adapter = (CommonRecycleViewAdapter) books.getAdapter();
        List<String> bids = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            bids.add(adapter.get(i).getBid());
        }
        return bids;
    }
}
