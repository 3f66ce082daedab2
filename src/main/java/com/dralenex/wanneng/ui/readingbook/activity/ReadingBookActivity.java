/*
 * Full-screen reader for one book. It gets the chapter catalog in one of three ways: from the list
 * already held in BaseInfo, from an "ac=read" request, or from the catalog JSON saved in the
 * database when the "OFFICELINE" extra is set. It then builds a PageWidget over mChapterList and
 * either jumps to the requested chapter or lets the widget start itself. A chapter without a
 * cached file is fetched with "ac=story", saved to the database and CacheManager, and then opened.
 * A "303" reply instead opens JiliAdActivity, and a cancelled result from it leads to an "ac=cost"
 * request and a retry. Chapter numbers are 1-based and list positions are 0-based, so chapter n is
 * mChapterList.get(n - 1); on destroy the current chapter goes into the reading history.
 */
package com.dralenex.wanneng.ui.readingbook.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.niuyue.common.commonutils.ToastUitl;
import com.dralenex.netlibs.BaseData;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.JiliAdActivity;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.StoryBookBean;
import com.dralenex.wanneng.db.DBUtil;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.db.entity.Chapter;
import com.dralenex.wanneng.manager.CacheManager;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.manager.ThemeManager;
import com.dralenex.wanneng.ui.bookcity.bean.BookVerticaRecycleBean;
import com.dralenex.wanneng.ui.bookreward.RewardTheBookActivity;
import com.dralenex.wanneng.ui.chapterdownload.ChaptetListDownloadActivity;
import com.dralenex.wanneng.ui.readingbook.SettingDialogFragment;
import com.dralenex.wanneng.ui.readingbook.callback.OnReadStateChangeListener;
import com.dralenex.wanneng.ui.readingbook.model.ReadingBookModel;
import com.dralenex.wanneng.ui.readingbook.presenter.ReadingBookPresenter;
import com.dralenex.wanneng.ui.readingbook.readview.PageWidget;
import com.dralenex.wanneng.utils.NetworkUtils;
import com.dralenex.wanneng.utils.ScreenUtils;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.dralenex.wanneng.utils.ViewHolder;
import com.dralenex.wanneng.widget.CommonAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ReadingBookActivity extends BaseActivity<ReadingBookPresenter, ReadingBookModel>
        implements View.OnClickListener, OnReadStateChangeListener, Animation.AnimationListener {
    /**
     * Holder for the page view: initPagerWidget empties it and adds a new PageWidget, and initView
     * plays a scale-in on it.
     */
    @BindView(R.id.flReadWidget)
    FrameLayout flReadWidget;

    /**
     * Top menu bar; initAnim slides it in or out together with llBookReadBottom.
     */
    @BindView(R.id.llBookReadTop)
    RelativeLayout llBookReadTop;
    @BindView(R.id.ivBack)
    ImageView ivBack;

    @BindView(R.id.rl_bookread_root)
    FrameLayout rlBookreadRoot;
    @BindView(R.id.llBookReadBottom)
    LinearLayout llBookReadBottom;
    @BindView(R.id.tvBookReadToc)
    TextView tvBookReadToc;
    @BindView(R.id.tvBookReadSettings)
    TextView tvBookReadSettings;
    @BindView(R.id.tvBookReadDownload)
    TextView tvBookReadDownload;
    @BindView(R.id.tvBookReadReward)
    TextView tvBookReadReward;
    /**
     * Chapter list inside the drawer; commonAdapter fills its rows, and a tap on a row maps back
     * to a position in mChapterList.
     */
    @BindView(R.id.lv_catalog)
    ListView lvCatalog;
    @BindView(R.id.ll_inverted_positive)
    LinearLayout llInvertedPositive;
    /**
     * The button's text is the list-order state: when it reads exl_daoxu the list is in reading
     * order, otherwise it is reversed. Both convert and sequenceChapter decide from this text.
     */
    @BindView(R.id.chapterlist_reverse_btn)
    Button chapterlistReverseBtn;
    @BindView(R.id.btn_download_section)
    Button btnDownloadSection;
    @BindView(R.id.nav_view)
    LinearLayout navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.tvBookReadSource)
    TextView tvBookReadSource;
    /**
     * Loading indicator, hidden on the first onChapterChanged or when the catalog request fails.
     */
    @BindView(R.id.progressBar)
    LinearLayout progressBar;

    /**
     * Catalog in reading order, so index n - 1 holds chapter n. It is passed to PageWidget, and
     * every path refills it with clear/addAll rather than assigning a new list.
     */
    private List<BookReadBean.MessageBean> mChapterList = new ArrayList<>();
    private PageWidget mPageWidget;
    private Animation topOut, topIn;
    private Animation bottonOut, bottonIn;
    /**
     * True while the menu bars are shown; onCenterClick flips it, a page flip or catalog tap
     * clears it, and onAnimationEnd reads it.
     */
    private boolean isShow = false;
    /**
     * Day reading theme; it stays -1 until initView loads the saved value, and changedMode keeps
     * it even while night mode is active.
     */
    private int curTheme = -1;//当前阅读主题
    /**
     * 1-based chapter number; it starts from the "book_" extra (default 1), is updated on every
     * jump and chapter change, and is what saveReadHistory records.
     */
    private int currentChapter = 1;//当前阅读的章节
    private SettingDialogFragment settingDialogFragment;
    private ArrayList<BookVerticaRecycleBean> bookList = new ArrayList<>();
    private boolean isFirstRead = true;
    /**
     * Request code for JiliAdActivity, matched in onActivityResult.
     */
    private int requestCode = 1010;
    /**
     * 0-based position of the chapter whose story request answered "303"; nextPage buys and opens
     * this chapter.
     */
    private int guangaoPosition;
    private String bookName;
    private String bid;
    private String bookImage;
    /**
     * Set on the first onChapterChanged. Before that, onLoadChapterFailure also retries chapters
     * that fall through its free/bought checks.
     */
    private boolean firstChapterChange = false;
    private static final int DOWN_LOAD = 1;
    private static final int PAY = 2;
    private CommonAdapter commonAdapter;
    /**
     * Reversed copy of mChapterList, rebuilt by sequenceChapter on every toggle.
     */
    private List<BookReadBean.MessageBean> chapterListBeen;
    /**
     * Id of the chapter downLoadStory last requested; a repeat request for the same id is skipped.
     */
    private String current_download_chapter = "";
    /**
     * Last story response received by loadChapter or downLoadStory.
     */
    private StoryBookBean beans;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Before KitKat, plain FLAG_FULLSCREEN is set, and this happens before super.onCreate.
        // From KitKat on, hideSystemUI applies immersive flags once super.onCreate has run.
        if (!isKITKAT()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);
        if (isKITKAT()) {
            hideSystemUI();
        }
        // Keeps the display awake while this window is in front.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_readiong;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // The tour guide shows only once: the flag is stored as false right after showing it, so
        // the guide will not return even if it is closed by an outside touch.
        if (SharedPreferencesUtil.getInstance().getBoolean("is_first_read", true)) {
            final Dialog dialog = new Dialog(this, R.style.edit_AlertDialog_style);
            dialog.setContentView(R.layout.tour_guide);
            dialog.show();
            dialog.findViewById(R.id.tour_guide).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            isFirstRead = false;
            SharedPreferencesUtil.getInstance().putBoolean("is_first_read", isFirstRead);
        }
        // Expected extras: "book_id", "book_name", "book_" (1-based chapter to open) and "litpic"
        // (cover image).
        bid = getIntent().getStringExtra("book_id");
        Log.e("exl", "ReadingBookActivity get bid: " + bid);
        bookName = getIntent().getExtras().getString("book_name");
        tvBookReadSource.setText(bookName);
        currentChapter = getIntent().getIntExtra("book_", 1);
        Log.e("exl", "ReadingBookActivity get currentChapter: " + currentChapter);
        bookImage = getIntent().getStringExtra("litpic");
        // Theme and brightness are applied before the list and widget are built, so the first page
        // draws with them.
        curTheme = SettingManager.getInstance().getReadTheme();
        ThemeManager.setReaderTheme(curTheme, rlBookreadRoot);
        ScreenUtils.setScreenBrightness(SettingManager.getInstance().getReadBrightness(), this);
        // Order matters here. initListView must run before initData, because initData can reach
        // initBook at once and initBook calls commonAdapter.setDatas. initAnimation must run
        // before anything calls initAnim.
        initListView();
        initAnimation();
        initListern();
        initData();
        // Grows the page area from zero to full size around its centre over 300 ms.
        ScaleAnimation scale = new ScaleAnimation(0, 1.0f, 0, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        //动画播放的时长
        scale.setDuration(300);
        flReadWidget.startAnimation(scale);
    }

    /**
     * All four animations report to this activity, so onAnimationEnd can set the menu buttons'
     * clickability after each slide.
     */
    private void initAnimation() {
        topOut = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_out);
        topIn = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_top_in);
        bottonOut = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_out);
        bottonIn = AnimationUtils.loadAnimation(this, R.anim.anim_readbook_bottom_in);
        topOut.setAnimationListener(this);
        topIn.setAnimationListener(this);
        bottonOut.setAnimationListener(this);
        bottonIn.setAnimationListener(this);
    }

    private void initListern() {
        // Locked closed so a swipe cannot open the catalog; it opens through the table-of-contents
        // button and is locked again after a chapter is picked.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        ivBack.setOnClickListener(this);
        tvBookReadToc.setOnClickListener(this);
        tvBookReadSettings.setOnClickListener(this);
        tvBookReadDownload.setOnClickListener(this);
        tvBookReadReward.setOnClickListener(this);
    }

    private void initListView() {
        commonAdapter = new CommonAdapter<BookReadBean.MessageBean>(mContext, R.layout.chapter_view_item) {
            @Override
            public void convert(ViewHolder holder, BookReadBean.MessageBean chapter, int position, View parent) {
                // Maps the row to its chapter number. In reading order, row 0 is chapter 1. In
                // reversed order with 10 rows, row 0 is 10 - 0 = chapter 10. The download icon
                // then reflects whether that chapter's file is cached.
                int position_tag;
                ImageView download = holder.getView(R.id.iv_download);
                if (chapterlistReverseBtn.getText().toString().equals(getString(R.string.exl_daoxu))) {
                    position_tag = position + 1;
                } else {
                    position_tag=getCount()-position;
                }
                if (CacheManager.getInstance().isSaveChapterFile(bid,position_tag)){
                    download.setVisibility(View.VISIBLE);
                } else {
                    download.setVisibility(View.GONE);
                }
                holder.setText(R.id.textView, getString(R.string.exl_di) + chapter.getSortid() + getString(R.string.exl_zhang) + chapter.getTitle());
                ImageView img = holder.getView(R.id.img_chapter_vip);
                // Rows whose chapter id is 0 show the current-chapter notice; all other rows hide
                // it.
                if (chapter.getId() == 0) {
                    holder.getView(R.id.text_chapter_current_notice).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.text_chapter_current_notice).setVisibility(View.GONE);
                }
                // Only isfree == 1 hides the VIP mark; every other value shows it.
                if (chapter.getIsfree() == 1) {
                    img.setVisibility(View.GONE);
                } else {
                    img.setVisibility(View.VISIBLE);
                }
            }
        };
        lvCatalog.setAdapter(commonAdapter);
        lvCatalog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relocks the drawer and hides the menus: clearing isShow makes initAnim play the
                // out animations.
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                commonAdapter.notifyDataSetChanged();
                isShow = false;
                initAnim();
                // The tapped item is looked up in mChapterList, so the index is in reading order
                // whether the list is shown normally or reversed.
                gotoChapter(mChapterList.indexOf(parent.getItemAtPosition(position)), true);
            }
        });
    }

    private void initData() {
        // There are three catalog sources, tried in order: the list already held in BaseInfo for
        // this book, the network ("ac=read"), or the catalog JSON saved with the book when offline.
        if (BaseInfo.Book_chapter_list != null && BaseInfo.Book_chapter_list.getMessage() != null && bid.equals(BaseInfo.Book_chapter_bid)) {
            // If BaseInfo's list is the very same object as mChapterList, clearing it first would
            // empty both, so the copy is skipped in that case.
            if (mChapterList != BaseInfo.Book_chapter_list.getMessage()) {
                mChapterList.clear();
                mChapterList.addAll(BaseInfo.Book_chapter_list.getMessage());
            }
            initBook();
        } else {
            if (!getIntent().getExtras().getBoolean("OFFICELINE", false)) {
                Log.e("exl", "请求书籍目录中...");
                // On error only the indicator is hidden and the message shown; no widget is built,
                // so the screen stays without a page.
                ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "read").
                        addParams("bid", bid).build().execute(this, new Callback<BookReadBean>(BookReadBean.class) {
                    @Override
                    protected void onError(int code, String message) {
                        progressBar.setVisibility(View.GONE);
                        ToastUitl.show(ReadingBookActivity.this, message, Toast.LENGTH_SHORT);
                    }

                    @Override
                    protected void onNext(BookReadBean bookReadBean) {
                        Log.e("exl", "获取书籍目录成功");
                        if (mChapterList != bookReadBean) {
                            mChapterList.clear();
                            mChapterList.addAll(bookReadBean.getMessage());
                        }
                        initBook();
                    }
                });

            } else {
                // This catalog is the Gson dump of mChapterList written whenever a chapter is
                // saved. A null parse leaves the list empty, but initBook still runs.
                String catalog = DBUtil.getBookFromID(bid).getCatalog();
                List<BookReadBean.MessageBean> msList = new Gson().fromJson(catalog, new TypeToken<List<BookReadBean.MessageBean>>() {
                }.getType());
                if (msList != null) {
                    mChapterList.addAll(msList);
                }
                initBook();
            }
        }
    }

    /**
     * position is 0-based, so position 4 opens chapter 5. clearRecord drops the saved progress for
     * this book first. A cached chapter is opened at once; otherwise loadChapter fetches it and
     * opens it when the reply arrives.
     */
    private void gotoChapter(int position, boolean clearRecord) {
        Log.e("exl", "即将跳转到章节:" + (position + 1));
        if (clearRecord) {
            Log.e("exl", "已清空阅读记录");
            SettingManager.getInstance().removeReadProgress(bid);
        }
        if (CacheManager.getInstance().isSaveChapterFile(bid,position+1)){
            Log.e("exl", "章节已下载，直接跳转...");
            currentChapter = position + 1;
            mPageWidget.jumpToChapter(position + 1);
        } else {
            loadChapter(position);
        }
    }

    /**
     * Works only with a network; otherwise it just shows a toast. A "200" reply saves and opens
     * the chapter, and a "303" reply opens the ad screen. Other statuses and errors are only
     * logged.
     */
    private void loadChapter(final int position) {
        Log.e("exl", "加载章节：" + position + ",ac=story ");
        if (NetworkUtils.isAvailable(this)) {
            // Set before the request because the reply handler jumps to currentChapter, not to
            // position.
            currentChapter = position + 1;
            ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "story").
                    addParams("id", "" + mChapterList.get(position).getId()).build().execute(this, new Callback<StoryBookBean>(StoryBookBean.class) {

                @Override
                protected void onError(int code, String message) {
                    Log.e("exl", "onError:" + message);
                }

                @Override
                protected void onNext(final StoryBookBean storyBookBeans) {
                    Log.e("exl", "成功:" + storyBookBeans.getStatus());
                    beans = storyBookBeans;
                    if (storyBookBeans.getStatus().equals("200")) {
                        if (storyBookBeans != null) {
                            Book book = new Book();
                            book.setBookName(bookName);
                            book.setBid(bid);
                            book.setBookImg(bookImage);
                            // The whole catalog is stored with the book so the offline path in
                            // initData can rebuild mChapterList later.
                            book.setCatalog(new Gson().toJson(mChapterList));
                            Chapter chapter = new Chapter();
                            chapter.setChapterId(storyBookBeans.getMessage().getId() + "");
                            chapter.setBid(Long.valueOf(bid));
                            chapter.setChapterName(storyBookBeans.getMessage().getTitle());
                            chapter.setSordId(storyBookBeans.getMessage().getSortid());
                            DBUtil.saveBook(book, chapter);
                            // Once the file is saved, isSaveChapterFile reports it as present, so
                            // later jumps to this chapter skip the network.
                            CacheManager.getInstance().saveChapterFile(bid, storyBookBeans);
                        }
                        Log.e("exl", "下载章节成功，跳转页面:" + "----" + currentChapter);
                        mPageWidget.jumpToChapter(currentChapter);
                    } else if (storyBookBeans.getStatus().equals("303")) {
                        // Kept so nextPage knows which chapter to buy once the ad screen returns.
                        guangaoPosition = position;
                        Intent intent = new Intent(ReadingBookActivity.this, JiliAdActivity.class);
                        startActivityForResult(intent, requestCode);
                    }

                }
            });
        } else {
            ToastUitl.show(this, getString(R.string.exl_meiyouwangluo), Toast.LENGTH_SHORT);
        }

    }

    /**
     * 广告返回后购买章节并跳转
     */
    private void nextPage() {
        // Buys the chapter at guangaoPosition. On "200" it starts a download of that chapter and
        // opens it; any other status is ignored, and an error shows a toast.
        com.dralenex.netlibs.ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "cost").
                addParams("id", "" + mChapterList.get(guangaoPosition).getId()).build().execute(this, new com.dralenex.netlibs.Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String message) {
                ToastUitl.show(ReadingBookActivity.this, message, Toast.LENGTH_SHORT);
            }

            @Override
            protected void onNext(BaseData storyBookBean) {
                if (storyBookBean.getStatus().equals("200")) {
                    Log.e("exl", "章节购买成功...");
                    // guangaoPosition is the 0-based list position that loadChapter stored.
                    currentChapter = guangaoPosition + 1;
                    BookReadBean.MessageBean book = mChapterList.get(currentChapter - 1);
                    mChapterList.set(currentChapter - 1, book);
                    Log.e("exl", "即将跳转章节..." + currentChapter);
                    downLoadStory(currentChapter - 1, currentChapter);
                    gotoChapter(currentChapter - 1, false);
                }
            }
        });
    }

    /**
     * 初始化页面内容
     */
    public void initBook() {
        // Each call builds a new PageWidget over the same mChapterList.
        commonAdapter.setDatas(mChapterList);
        initPagerWidget();
        // night mode draws the page on the night theme; curTheme keeps the day choice
        int theme = SharedPreferencesUtil.getInstance().getBoolean("isNight", false) ? ThemeManager.NIGHT : curTheme;
        //判断是否清除阅读记录
        if (getIntent().getBooleanExtra("book_remove_reading_history", false)) {
            Log.e("exl", "清除阅读记录，跳转到" + currentChapter + "章");
            mPageWidget.getPagefactory().setBgBitmap(ThemeManager.getThemeDrawable(this, theme));
            gotoChapter(currentChapter - 1, true);
        } else {//初始化当前章节
            Log.e("exl", "不需要清除阅读记录，初始化当前章节...");
            mPageWidget.init(theme);
        }
    }

    private void initPagerWidget() {
        // The old widget is removed below, so the holder only ever contains one page view. In
        // night mode both text colours get the night content colour; changedMode sets them again
        // on every theme change.
        mPageWidget = new PageWidget(getApplicationContext(), bid, mChapterList, this);
        if (SharedPreferencesUtil.getInstance().getBoolean("isNight", false)) {
            mPageWidget.setTextColor(ContextCompat.getColor(getApplicationContext(),
                    R.color.chapter_content_night), ContextCompat.getColor(getApplicationContext(), R.color.chapter_content_night));
        }
        flReadWidget.removeAllViews();
        flReadWidget.addView(mPageWidget);
    }

    /**
     * Repeats onCreate's window setup each time the screen comes back to the front.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onResume() {
        super.onResume();
        if (!isKITKAT()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                    , WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isKITKAT()) {
            hideSystemUI();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Both bars are made visible before animating so that either the in or the out slide can be
     * seen; the buttons' clickability follows in onAnimationEnd.
     */
    private void initAnim() {
        llBookReadTop.setVisibility(View.VISIBLE);
        llBookReadBottom.setVisibility(View.VISIBLE);
        if (isShow) {
            showSystemUI();
            llBookReadTop.startAnimation(topIn);
            llBookReadBottom.startAnimation(bottonIn);
        } else {
            hideSystemUI();
            llBookReadTop.startAnimation(topOut);
            llBookReadBottom.startAnimation(bottonOut);
        }
    }

    /**
     * A tap in the middle of the page toggles the menus.
     */
    @Override
    public void onCenterClick() {
        isShow = !isShow;
        initAnim();
    }

    /**
     * Turning a page closes open menus; it does nothing when they are already hidden.
     */
    @Override
    public void onFlip() {
        if (isShow) {
            isShow = false;
            initAnim();
        }
    }

    /**
     * chapter is 1-based. The first call hides the loading indicator, and every call re-hides the
     * system bars and prefetches neighbouring chapters.
     */
    @Override
    public void onChapterChanged(int chapter) {
        if (!firstChapterChange) {
            firstChapterChange = true;
            if (progressBar.getVisibility() == View.VISIBLE) {
                progressBar.setVisibility(View.GONE);
            }
        }

        currentChapter = chapter;
        Log.e("exl", "章节跳转成功:" + chapter);

        // Re-applies immersive mode, since showing the menus brings the system bars back.
        hideSystemUI();
        //缓存下一章
        if (currentChapter < mChapterList.size() && !CacheManager.getInstance().isSaveChapterFile(bid,currentChapter+1) &&
                mChapterList.get(currentChapter).getIsfree() == 1 || (currentChapter < mChapterList.size() && !CacheManager.getInstance().isSaveChapterFile(bid,chapter+1)) ) {
            Log.e("exl", "免费章节缓存下一章");
            downLoadStory(chapter, chapter + 1);
        } else
            //判断一下本章节是不是是否购买，如果购买直接请求本章的下一章
            if (currentChapter < mChapterList.size() && !CacheManager.getInstance().isSaveChapterFile(bid,currentChapter+1)
                    && (mChapterList.get(currentChapter - 1).getIsfree()==0&&mChapterList.get(currentChapter).getIsbuy() == 1)) {
                Log.e("exl", "下一章节为收费章节已经购买，直接缓存");
                downLoadStory(chapter, chapter + 1);
            }

        // Prefetches the previous chapter whenever this is not chapter 1 and the previous file is
        // not cached. Example: at chapter 5 it calls downLoadStory(3, 4) for chapter 4. The check
        // against 1 keeps currentChapter - 2 from going negative.
        if (currentChapter != 1 && (!CacheManager.getInstance().isSaveChapterFile(bid,currentChapter-1) && mChapterList.get(currentChapter-2).getIsfree()==1 ||
                !CacheManager.getInstance().isSaveChapterFile(bid,currentChapter-1)
                )) {
            Log.e("exl", "免费章节缓存上一章");
            downLoadStory(chapter - 2, chapter - 1);
        }
    }

    @Override
    public void onPageChanged(int chapter, int page) {
        Log.e("exl", "onPageChanged:" + chapter + "，page：" + page);
    }

    /**
     * Called when the widget cannot open a chapter (1-based). With a network, an unbought paid
     * chapter or a bought one is sent to gotoChapter, which fetches it if not cached; there a
     * "303" reply leads to the ad. Any other case, such as a free chapter whose isbuy is not 1, is
     * retried only before the first successful chapter change.
     */
    @Override
    public void onLoadChapterFailure(int chapter) {
        Log.e("exl", "onLoadChapterFailure:" + chapter);
        Log.e("exl", "onLoadChapterFailure:" + chapter);
        if (NetworkUtils.isAvailable(this)) {
            currentChapter = chapter;
            if (mChapterList.get(currentChapter - 1).getIsfree() ==0&&mChapterList.get(currentChapter - 1).getIsbuy()==0) {
                //章节不下载判断是否已经购买，用户没有购买 --》去请求网络
                if (mChapterList.get(currentChapter - 1).getIsfree()==0) {
                    Log.e("exl", "用户购买");
                    gotoChapter(currentChapter - 1, false);
                }
            } else if (mChapterList.get(currentChapter - 1).getIsbuy() == 1) {//用户购买了
                Log.e("exl", "收费章节已经购买了，跳转");
                gotoChapter(currentChapter - 1, false);
            } else {
                if (!firstChapterChange) {
                    gotoChapter(currentChapter - 1, false);
                }
                Log.e("exl", "存在未判断的状态：" + mChapterList.get(currentChapter - 1));
            }
        } else {
            ToastUitl.show(this, getString(R.string.exl_meiyouwangluo), Toast.LENGTH_SHORT);
        }
    }

    @OnClick({R.id.btn_download_section, R.id.chapterlist_reverse_btn, R.id.ll_inverted_positive})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.btn_download_section://下载

                break;
            case R.id.chapterlist_reverse_btn://倒顺序
                // Flips the button text between the two order labels; sequenceChapter then reads
                // the new text to choose which list to show.
                if (chapterlistReverseBtn.getText().toString().equals(getString(R.string.exl_zhengxu))) {
                    chapterlistReverseBtn.setText(getString(R.string.exl_daoxu));
                } else {
                    chapterlistReverseBtn.setText(getString(R.string.exl_zhengxu));
                }
                sequenceChapter();
                break;
        }
    }

    /**
     * Shows mChapterList when the button offers 倒序, else a new reversed copy, so mChapterList,
     * which the widget and downloads index by chapter number, keeps its order.
     */
    private void sequenceChapter() {
        // Built fresh from mChapterList each time, so it matches the catalog currently loaded.
        chapterListBeen = new ArrayList<>();
        for (int i = mChapterList.size() - 1; i >= 0; i--) {
            chapterListBeen.add(mChapterList.get(i));
        }
        commonAdapter.setDatas(chapterlistReverseBtn.getText().toString().equals(getString(R.string.exl_daoxu)) ? mChapterList : chapterListBeen);
        commonAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a new settings dialog each time, passing the current day theme as "commomTag".
     * Brightness changes are applied and saved immediately. Font size is 12 + progress × 1.7 dp
     * converted to pixels, so progress 10 gives 29 dp.
     */
    private void initSetting() {
        settingDialogFragment = new SettingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("commomTag", curTheme);
        settingDialogFragment.setArguments(bundle);
        settingDialogFragment.show(getSupportFragmentManager(), "settingDialogFragment");
        settingDialogFragment.setOnSeekBarChangeListener(new SettingDialogFragment.OnSeekBarChangeListener() {
            @Override
            public void onSeekbarLightness(SeekBar seekBar, int progress, boolean fromUser) {
                ScreenUtils.setScreenBrightness(progress, (Activity) mContext);//设置页面亮度
                SettingManager.getInstance().saveReadBrightness(progress);//保存页面亮度设置
            }

            @Override
            public void onSeekbarFontSize(SeekBar seekBar, int progress, boolean fromUser) {
                seekBar.setProgress(progress);
                mPageWidget.setFontSize(ScreenUtils.dpToPxInt(ReadingBookActivity.this, 12 + (progress * 1.7f)));

            }

            @Override
            public void onChangTheme(boolean isNight, int theme) {
                changedMode(isNight, theme);
            }
        });

    }

    /**
     * A negative theme falls back to the saved one. In night mode the widget gets the night theme,
     * but curTheme keeps the day choice for later.
     */
    private void changedMode(boolean isNight, int theme) {
        // The persisted flag is what initBook and initPagerWidget read on the next opening.
        // setDefaultNightMode applies the choice to the whole app.
        SharedPreferencesUtil.getInstance().putBoolean("isNight", isNight);
        AppCompatDelegate.setDefaultNightMode(
                isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
        if (theme >= 0) {
            curTheme = theme;
        } else {
            curTheme = SettingManager.getInstance().getReadTheme();
        }

        mPageWidget.setTheme(isNight ? ThemeManager.NIGHT : curTheme);
        //正文颜色 标题颜色
        mPageWidget.setTextColor(ContextCompat.getColor(mContext,
                isNight ? R.color.chapter_content_night : R.color.chapter_content_day),
                ContextCompat.getColor(mContext, isNight ? R.color.chapter_title_night : R.color.chapter_title_day));
        // The root background follows the day theme in curTheme even while the page itself uses
        // the night theme.
        ThemeManager.setReaderTheme(curTheme, rlBookreadRoot);
    }

    /**
     * position is the 0-based list position of the chapter to fetch. The id is recorded before the
     * request, so a second call for the same chapter is skipped until another id is requested,
     * even if the first request failed. Unlike loadChapter, the reply is saved without a status
     * check, and nothing is opened afterwards.
     */
    private void downLoadStory(int position, final int chapter) {
        if (!current_download_chapter.equals(mChapterList.get(position).getId() + "")) {
            current_download_chapter = mChapterList.get(position).getId()+"";
            ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "story").
                    addParams("id", current_download_chapter).build().execute(this, new Callback<StoryBookBean>(StoryBookBean.class) {

                @Override
                protected void onError(int code, String message) {
                }

                @Override
                protected void onNext(StoryBookBean storyBookBeans) {
                    beans = storyBookBeans;
                    if (beans != null) {
                        Book book = new Book();
                        book.setBookName(bookName);
                        book.setBid(bid);
                        book.setBookImg(bookImage);
                        book.setCatalog(new Gson().toJson(mChapterList));
                        Chapter chapter = new Chapter();
                        chapter.setChapterId(beans.getMessage().getId() + "");
                        chapter.setBid(Long.valueOf(bid));
                        chapter.setChapterName(beans.getMessage().getTitle());
                        chapter.setSordId(beans.getMessage().getSortid());
                        DBUtil.saveBook(book,chapter);
                        CacheManager.getInstance().saveChapterFile(bid, beans);
                    }
                }
            });
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the catalog after any returning screen, so the download icons show files saved
        // in the meantime.
        commonAdapter.notifyDataSetChanged();
        // For the ad request, RESULT_OK closes the reader and RESULT_CANCELED buys and opens the
        // chapter through nextPage; other result codes do nothing.
        if (requestCode == this.requestCode) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    finish();
                    break;
                case Activity.RESULT_CANCELED:
                    nextPage();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Without a chapter list (not come yet, or failed) there is no chapter to record.
        if (!mChapterList.isEmpty()) {
            saveReadHistory();
        }
        super.onDestroy();
    }

    /**
     * History is a JSON list under "book_hestory", newest first. An entry with the same book name
     * is removed, taking the last match if there are several, and the new entry goes to the front.
     * Example: [A, B, C] while reading B becomes [B', A, C]. currentChapter must lie between 1 and
     * the list size for the title lookup.
     */
    private void saveReadHistory() {
        String readBooklist = SharedPreferencesUtil.getInstance().getString("book_hestory");
        if (!TextUtils.isEmpty(readBooklist)) {
            List<BookVerticaRecycleBean> recyclerBookList = new Gson().fromJson(readBooklist, new TypeToken<List<BookVerticaRecycleBean>>() {
            }.getType());
            boolean isExists = false;
            int position = 0;
            for (int i = 0; i < recyclerBookList.size(); i++) {
                if (!TextUtils.isEmpty(recyclerBookList.get(i).getBookName()) && recyclerBookList.get(i).getBookName().equals(bookName)) {
                    isExists = true;
                    position = i;
                }
            }
            if (isExists) {
                recyclerBookList.remove(position);
            }
            BookVerticaRecycleBean book = new BookVerticaRecycleBean(bookImage, bookName, bid, currentChapter, mChapterList.get(currentChapter - 1).getTitle(), System.currentTimeMillis(), 0);
            recyclerBookList.add(0, book);
            String json = new Gson().toJson(recyclerBookList);
            SharedPreferencesUtil.getInstance().putString("book_hestory", json);
            Log.e("exl", "saveReadHistory" + json);
        } else {
            // No stored history yet, so the new list starts from the bookList field with this book
            // as its only entry.
            BookVerticaRecycleBean book = new BookVerticaRecycleBean(bookImage, bookName, bid, currentChapter, mChapterList.get(currentChapter - 1).getTitle(), System.currentTimeMillis(), 0);
            bookList.add(0, book);
            String json = new Gson().toJson(bookList);
            SharedPreferencesUtil.getInstance().putString("book_hestory", json);
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    /**
     * Runs after each of the four slides. The menu buttons are clickable only while the bars are
     * shown, so taps on hidden bars do nothing.
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        if (isShow) {
            ivBack.setClickable(true);
            tvBookReadToc.setClickable(true);
            tvBookReadSettings.setClickable(true);
            tvBookReadDownload.setClickable(true);
            tvBookReadReward.setClickable(true);
        } else {
            ivBack.setClickable(false);
            tvBookReadToc.setClickable(false);
            tvBookReadSettings.setClickable(false);
            tvBookReadDownload.setClickable(false);
            tvBookReadReward.setClickable(false);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvBookReadToc:
                // The catalog is refreshed on opening so cached-chapter icons are current.
                drawerLayout.openDrawer(GravityCompat.START);
                commonAdapter.notifyDataSetChanged();
                break;
            case R.id.tvBookReadSettings:
                initSetting();
                break;
            case R.id.tvBookReadDownload:
                // The download screen receives the book id and cover image; the reward screen
                // below receives only the book id.
                Bundle download = new Bundle();
                download.putString("bid", bid);
                download.putString("img", bookImage);
                startActivity(ChaptetListDownloadActivity.class, download);
                break;
            case R.id.tvBookReadReward:
                Bundle bundle = new Bundle();
                bundle.putString("bid", bid);
                startActivity(RewardTheBookActivity.class, bundle);
                break;
        }
    }

    /**
     * 隐藏
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void hideSystemUI() {
        // Hides the status and navigation bars in immersive mode. The layout flags keep the
        // content laid out full-screen, so it does not shift when the bars appear or disappear.
        if (isKITKAT()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
            );
        }
    }

    /**
     * 显示
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void showSystemUI() {
        if (isKITKAT()) {
            // Brings the system bars back while keeping the same stable full-screen layout, so the
            // page underneath does not move.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    /**
     * API 19 is where the immersive system-UI flags used above first became available.
     */
    private boolean isKITKAT() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }
}
