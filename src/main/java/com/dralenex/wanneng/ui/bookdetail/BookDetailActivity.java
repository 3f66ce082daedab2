/*
 * Shows one book's detail page for the id passed as the "book_id" Intent extra. initView reads the
 * id and calls initData, which posts an ac=book request. A reply with status "200" fills the
 * header views, then readBook loads the chapter list and initBookinfo sets the follow button from
 * the saved shelf. The shelf is a JSON array of BookVerticaRecycleBean stored in SharedPreferences
 * under "add_book"; initBookinfo reads it and the follow button rewrites it. Click handlers open
 * the chapter list or the reader, using fields cached from the detail reply.
 */
package com.dralenex.wanneng.ui.bookdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.niuyue.common.commonutils.ToastUitl;
import com.app.niuyue.common.commonwidget.LoadingDialog;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.BookDetailBean;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.FeedBackListBean;
import com.dralenex.wanneng.ui.bookcity.bean.BookVerticaRecycleBean;
import com.dralenex.wanneng.ui.bookdetail.model.BookDetailModel;
import com.dralenex.wanneng.ui.bookdetail.presenter.BookDetailPresenter;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.dralenex.wanneng.utils.NetworkUtils;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.dralenex.wanneng.utils.TimeUtil;
import com.dralenex.wanneng.utils.ViewHolder;
import com.dralenex.wanneng.widget.CommonAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookDetailActivity extends BaseActivity<BookDetailPresenter, BookDetailModel> {


    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.imgView)
    ImageView imgView;
    @BindView(R.id.book_name)
    TextView bookName;
    @BindView(R.id.author_name)
    TextView authorName;
    @BindView(R.id.book_sort)
    TextView bookSort;
    @BindView(R.id.book_info)
    TextView bookInfo;
    @BindView(R.id.img_book_finish)
    TextView imgBookFinish;
    @BindView(R.id.img_book_progress)
    TextView imgBookProgress;
    @BindView(R.id.update_time)
    TextView updateTime;
    @BindView(R.id.new_chapter)
    TextView newChapter;
    @BindView(R.id.book_des)
    TextView bookDes;
    @BindView(R.id.book_chapter_list)
    LinearLayout bookChapterList;
    @BindView(R.id.read_button)
    TextView readButton;
    @BindView(R.id.follow_button)
    TextView followButton;
    @BindView(R.id.llNewChapter)
    LinearLayout llNewChapter;

    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.img_header_bg)
    ImageView imgHeaderBg;

    private CommonAdapter<FeedBackListBean.FeedlistBean> commonAdapter;
    private int pagesize = 20;
    private LoadingDialog dialog;
    private int page = 1;
    private boolean loadMore = false;
    /**
     * Chapters from the ac=read reply. This stays null until that request succeeds, which
     * gotoLastChapter checks.
     */
    private List<BookReadBean.MessageBean> chapterListBeen;
    private List<BookVerticaRecycleBean> userBookList = new ArrayList<>();
    /**
     * Set only by a detail reply with status "200". The click handlers treat null as not yet
     * loaded and either do nothing or show the no-network toast.
     */
    private BookDetailBean bookDetailBean;
    /**
     * description, litpic and bookname are copied from the detail reply and reused in navigation
     * bundles and shelf entries; bid comes from the Intent.
     */
    private String description;
    private String bid;
    private String litpic;
    private String bookname;

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {

        // getStringExtra returns null when the extra is absent, and that null is then passed on as
        // the bid parameter.
        bid = getIntent().getStringExtra("book_id");
        Log.e("exl", "BookDetailActivity get bid :" + bid);
        initData();
        initListView();
    }


    /**
     * Accepts exactly 11 digits: 13, 17 or 18 followed by any digit, or 15 followed by any digit
     * except 4, then 8 more digits. For example, 15000000000 matches, while 15400000000 and the
     * 10-digit 1300000000 do not.
     */
    public boolean isMobileNO(String mobiles) {
        Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    private void initListView() {

        // convert binds one FeedlistBean to the title, content and author views of
        // item_comment_list.
        commonAdapter = new CommonAdapter<FeedBackListBean.FeedlistBean>(mContext, R.layout.item_comment_list) {
            @Override
            public void convert(ViewHolder holder, FeedBackListBean.FeedlistBean item, int position, View convertView) {
                // mask the middle digits of phone-number user names
                String feed_name;
                if (isMobileNO(item.getUname())) {
                    // Keeps the first three and the last four digits, so 13800001234 becomes
                    // 138****1234.
                    feed_name = item.getUname().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                } else {
                    feed_name = item.getUname();
                }

                holder.setText(R.id.tv_comment_title, item.getTitle());
                holder.setText(R.id.tv_comment_content, item.getContent());
                holder.setText(R.id.tv_comment_author, feed_name);
            }
        };
    }


    private void initData() {
        // The dialog is created once and reused, so repeated calls show the same loading dialog.
        if (dialog == null) {
            dialog = new LoadingDialog(this, getString(R.string.exl_jiazaizhong), true);
        }
        dialog.showDialogForLoading();
        // Posts ac=book with the book id to ApiConstants.BASEURL and parses the reply into
        // BookDetailBean, with this activity passed to execute.
        ExlHttpClient.getInstance().post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "book")
                .addParams("bid", bid)
                .build()
                .execute(this, new Callback<BookDetailBean>(BookDetailBean.class) {
                    @Override
                    protected void onNext(BookDetailBean response) {
                        dialog.cancelDialogForLoading();
                        // The scroll view becomes visible for any successful reply, even one whose
                        // status is not "200"; in that case its views keep their layout defaults.
                        if (scrollView.getVisibility() == View.INVISIBLE) {
                            scrollView.setVisibility(View.VISIBLE);
                        }
                        // Only a "200" status fills the page and starts the follow-up requests.
                        // Otherwise bookDetailBean stays null and the click handlers ignore or
                        // reject taps.
                        if (response.getStatus().equals("200")) {
                            bookDetailBean = response;
                            // A zero character count drops the word-count part. With charnum 0 and
                            // click 350 the text is 350 plus exl_dianji, while charnum 12000 gives
                            // 12000, exl_zi, " | ", 350 and exl_dianji.
                            if (response.getMessage().getCharnum() == 0) {
                                String count = response.getMessage().getClick() + getString(R.string.exl_dianji);
                                bookInfo.setText(count);
                            } else {
                                String count = response.getMessage().getCharnum() + getString(R.string.exl_zi) + " | " + response.getMessage().getClick() + getString(R.string.exl_dianji);
                                bookInfo.setText(count);
                            }
                            // Status 0 shows exl_lianzaizhong, and any other value shows
                            // exl_yiwanjie.
                            if (response.getMessage().getStatusX() == 0) {
                                imgBookFinish.setText(getString(R.string.exl_lianzaizhong));
                            } else {
                                imgBookFinish.setText(getString(R.string.exl_yiwanjie));
                            }
                            // The eight leading spaces indent the first line of the description.
                            bookDes.setText("        " + response.getMessage().getDescription());
                            litpic = response.getMessage().getLitpic();
                            description = response.getMessage().getDescription();
                            bookname = response.getMessage().getBookname();
                            ImageLoadUtils.blur(BookDetailActivity.this, response.getMessage().getLitpic(), imgHeaderBg);
                            ImageLoadUtils.baseLoad(BookDetailActivity.this, response.getMessage().getLitpic(), imgView);
                            bookName.setText(response.getMessage().getBookname());
                            authorName.setText(response.getMessage().getAuthor());
                            bookSort.setText(response.getMessage().getCatname());
                            // readBook must run after bookDetailBean is assigned, because its
                            // callback reads update_time from it. initBookinfo must run after
                            // bookname is set, because it matches the shelf by name.
                            readBook();
                            initBookinfo();
                        }
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        dialog.cancelDialogForLoading();
                        Toast.makeText(BookDetailActivity.this, getString(R.string.exl_meiyouwangluo), Toast.LENGTH_SHORT).show();
                    }
                });
    }


    private void readBook() {
        // Cleared first so the shared BaseInfo fields never hold an earlier book's chapters while
        // this request is pending or after it fails.
        BaseInfo.Book_chapter_list = null;
        ExlHttpClient.getInstance().post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "read")
                .addParams("bid", "" + bid)
                .build()
                .execute(this, new Callback<BookReadBean>(BookReadBean.class) {
                    @Override
                    protected void onNext(BookReadBean bookReadBean) {
                        Log.e("exl", "BookDetailActivity read加载成功");
                        // The list and the bid are stored together, so the cached chapters stay
                        // paired with the book they were loaded for.
                        BaseInfo.Book_chapter_list = bookReadBean;
                        BaseInfo.Book_chapter_bid = bid;
                        chapterListBeen = bookReadBean.getMessage();
                        // update_time is parsed with Long.valueOf, so it must be a decimal number
                        // string; it is then formatted with TimeUtil.dateFormatYMDofChinese.
                        updateTime.setText(TimeUtil.formatData(TimeUtil.dateFormatYMDofChinese, Long.valueOf(bookDetailBean.getMessage().getUpdate_time())));
                        // The label is built from the chapter count and the last chapter's title.
                        // With 120 chapters it reads exl_di, 120, exl_zhang and the title of
                        // element 119.
                        newChapter.setText(getString(R.string.exl_di) + chapterListBeen.size() + getString(R.string.exl_zhang) + chapterListBeen.get(chapterListBeen.size() - 1).getTitle());
                    }

                    @Override
                    protected void onError(int errorCode, String msg) {
                        Toast.makeText(BookDetailActivity.this, getString(R.string.exl_meiyouwangluo), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * One handler serves the toolbar (which closes the activity), the follow button, the chapter
     * list and the read button, branching on the view id.
     */
    @OnClick({R.id.toolbar, R.id.follow_button, R.id.book_chapter_list, R.id.read_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar:
                finish();
                break;
            case R.id.book_chapter_list: {
                // Ignored until the detail reply has loaded, since the bundle needs its type.
                if (bookDetailBean == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                // The name is taken from the displayed TextView. The type comes from the detail
                // reply and reaches ChapterListActivity as an int extra.
                bundle.putSerializable("book_name", bookName.getText().toString());
                bundle.putString("book_id", bid);
                Log.e("exl", "BookDetailActivity put bid :" + bid);
                bundle.putSerializable("litpic", litpic);
                bundle.putSerializable("des", description);
                bundle.putInt("type", bookDetailBean.getMessage().getType());
                startActivity(ChapterListActivity.class, bundle);
            }
            break;
            case R.id.read_button: {
                // Needs both a connection and loaded details; if either is missing, the same
                // no-network toast appears.
                if (NetworkUtils.isConnected(getApplicationContext()) && bookDetailBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("book_name", bookDetailBean.getMessage().getBookname());
                    bundle.putString("book_id", bid);
                    bundle.putSerializable("litpic", litpic);
                    startActivity(ReadingBookActivity.class, bundle);
                } else {
                    Toast.makeText(this, getString(R.string.exl_meiyouwangluo), Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.follow_button:
                // The button's current text is the shelf state: the add label means the book is
                // not saved, and the cancel label means it is, as set by initBookinfo.
                if (followButton.getText().toString().equals(getString(R.string.exl_jiarushujia)) && bookDetailBean != null) {
                    BookVerticaRecycleBean bookVerticaRecycleBean = new BookVerticaRecycleBean(litpic, bookname, description, bid + "");
                    bookVerticaRecycleBean.setAlreadFollow(true);
                    // Only type 2 is copied with setType; type 0 and every other type keep the
                    // entry's default type.
                    if (bookDetailBean.getMessage().getType() == 0) {
                        //书籍
                    } else if (bookDetailBean.getMessage().getType() == 2) {
                        //漫画
                        bookVerticaRecycleBean.setType(2);
                    }
                    List<BookVerticaRecycleBean> bookList;
                    Gson gson = new Gson();
                    // An empty or missing "add_book" string starts a new list. Otherwise the
                    // stored JSON array is parsed and the entry is appended without checking for
                    // one with the same name.
                    String add_book = SharedPreferencesUtil.getInstance().getString("add_book");
                    if (TextUtils.isEmpty(add_book)) {
                        bookList = new ArrayList<>();
                         bookList.add(bookVerticaRecycleBean);
                    } else {
                        Type listType = new TypeToken<List<BookVerticaRecycleBean>>() {
                        }.getType();
                        bookList = gson.fromJson(add_book, listType);
                        bookList.add(bookVerticaRecycleBean);
                    }

                    String json = gson.toJson(bookList);
                    SharedPreferencesUtil.getInstance().putString("add_book", json);
                    followButton.setText(getString(R.string.exl_quxiaozhuishu));
                    ToastUitl.show(this, getString(R.string.exl_tianjiatushuchenggong), Toast.LENGTH_SHORT);
                } else if (followButton.getText().toString().equals(getString(R.string.exl_quxiaozhuishu)) && bookDetailBean != null) {
                    String add_book = SharedPreferencesUtil.getInstance().getString("add_book");
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<BookVerticaRecycleBean>>() {
                    }.getType();
                    List<BookVerticaRecycleBean> bookList = gson.fromJson(add_book, listType);
                    // With nothing stored, the label is left unchanged.
                    if (bookList == null || bookList.size() == 0) {
                        break;
                    }
                    BookVerticaRecycleBean verticaRecycleBean = null;
                    // Entries are matched by book name, not id. The loop keeps the last entry
                    // whose name matches, and that one is passed to remove.
                    for (BookVerticaRecycleBean bookVerticaRecycleBean : bookList) {
                        if (bookVerticaRecycleBean.getBookName().equals(bookDetailBean.getMessage().getBookname())) {
                            verticaRecycleBean = bookVerticaRecycleBean;
                        }
                    }
                    bookList.remove(verticaRecycleBean);
                    String json = gson.toJson(bookList);
                    SharedPreferencesUtil.getInstance().putString("add_book", json);
                    // The label flips back to the add text whether or not a matching entry was
                    // found.
                    followButton.setText(getString(R.string.exl_jiarushujia));
                }
                break;
        }
    }


    /**
     * Sets the follow button from the shelf: the cancel label when an entry has this book's name,
     * and the add label otherwise, including when nothing is stored.
     */
    private void initBookinfo() {
        String add_book = SharedPreferencesUtil.getInstance().getString("add_book");
        Gson gson = new Gson();
        List<BookVerticaRecycleBean> bookList;
        if (TextUtils.isEmpty(add_book)) {
            bookList = new ArrayList<>();
            //　下面的操作主要是为了根据对应的书籍刷新结果
        } else {
            Type listType = new TypeToken<List<BookVerticaRecycleBean>>() {
            }.getType();
            bookList = gson.fromJson(add_book, listType);
        }
        BookVerticaRecycleBean verticaRecycleBean = null;
        for (BookVerticaRecycleBean bookVerticaRecycleBean : bookList) {
            if (bookVerticaRecycleBean.getBookName().equals(bookname)) {
                verticaRecycleBean = bookVerticaRecycleBean;
            }
        }
        if (verticaRecycleBean != null) {
            followButton.setText(getString(R.string.exl_quxiaozhuishu));
        } else {
            followButton.setText(getString(R.string.exl_jiarushujia));
        }
    }

    /**
     * Opens the reader at the newest chapter, passing the last chapter's sortid as an int under
     * "book_" along with the "book_remove_reading_history" flag. It does nothing until both the
     * details and the chapter list have loaded.
     */
    @OnClick(R.id.llNewChapter)
    public void gotoLastChapter() {
        if (chapterListBeen != null && bookDetailBean != null) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("book_remove_reading_history", true);
            bundle.putSerializable("book_name", bookname);
            bundle.putSerializable("litpic", litpic);
            bundle.putString("book_id", bid);
            // sortid is a string parsed with Integer.valueOf, so "57" gives 57; a non-numeric
            // value throws NumberFormatException.
            bundle.putInt("book_", Integer.valueOf(chapterListBeen.get(chapterListBeen.size() - 1).getSortid()));
            startActivity(ReadingBookActivity.class, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_detail;
    }

}
