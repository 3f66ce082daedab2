/*
 * Lists a book's chapters and opens the reader at the one tapped. The chapters come from
 * BaseInfo.Book_chapter_list when it is present and Book_chapter_bid equals this book's id, and
 * otherwise from an "ac=read" request for this bid. The same adapter serves both paths, so the
 * list fills either at once or when the reply arrives.
 */
package com.dralenex.wanneng.ui.bookdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.utils.ViewHolder;
import com.dralenex.wanneng.widget.CommonAdapter;

/**
 * A book's chapters (extras book_id, book_name, litpic from the detail page). They come from the
 * detail page's "read" reply when it is this book's, else from a "read" request. A tap opens the
 * reader at that chapter.
 */
public class ChapterListActivity extends BaseActivity {

    /**
     * Shared by the cached path and the network callback, which both call setDatas on it.
     */
    private CommonAdapter<BookReadBean.MessageBean> commonAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_list;
    }

    /**
     * Left empty; this screen has no presenter.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // Must not be null: the cache check calls bid.equals, and the request sends it.
        final String bid = getIntent().getStringExtra("book_id");
        final String bookName = getIntent().getStringExtra("book_name");
        ((TextView) findViewById(R.id.text_toolbar_title)).setText(bookName);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commonAdapter = new CommonAdapter<BookReadBean.MessageBean>(this, R.layout.chapter_item) {
            @Override
            public void convert(ViewHolder holder, BookReadBean.MessageBean chapter, int position, View convertView) {
                // Each row joins the two string resources around the chapter's sortid, then the
                // title.
                holder.setText(R.id.textView, getString(R.string.exl_di) + chapter.getSortid() + getString(R.string.exl_zhang) + chapter.getTitle());
            }
        };
        ListView listChapter = findViewById(R.id.list_chapter);
        listChapter.setAdapter(commonAdapter);
        listChapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Book_ is the 1-based chapter number; the reader starts it from its first page.
                Bundle bundle = new Bundle();
                // A tap on the first row sends 1.
                bundle.putInt("book_", position + 1);
                bundle.putBoolean("book_remove_reading_history", true);
                bundle.putString("book_id", bid);
                bundle.putString("book_name", bookName);
                // The cover URL is passed on unchanged from this activity's own intent.
                bundle.putString("litpic", getIntent().getStringExtra("litpic"));
                startActivity(ReadingBookActivity.class, bundle);
            }
        });

        // The cached list is used only when it belongs to this book; any other bid, or no cache,
        // fetches afresh.
        if (BaseInfo.Book_chapter_list != null && bid.equals(BaseInfo.Book_chapter_bid)) {
            commonAdapter.setDatas(BaseInfo.Book_chapter_list.getMessage());
        } else {
            ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "read")
                    .addParams("bid", bid).build().execute(this, new Callback<BookReadBean>(BookReadBean.class) {
                @Override
                protected void onNext(BookReadBean bookReadBean) {
                    // setDatas replaces whatever the adapter held with the reply's chapters.
                    commonAdapter.setDatas(bookReadBean.getMessage());
                }

                @Override
                protected void onError(int code, String msg) {

                }
            });
        }
    }
}
