/*
 * Shows a keyword book search: initView wires a back button, a search button and a RecyclerView
 * adapter, and search() posts the trimmed keyword to the API. The response's book list is handed
 * to the same adapter created in initView, so initView must have run before any search. Each row
 * opens BookDetailActivity with the book's bid.
 */
package com.dralenex.wanneng.ui.search.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.dralenex.wanneng.widget.CustomEditText;

/**
 * Finds books whose name or author holds the words typed ("search", answered like
 * "bookcatList"); a tap opens the book's details. An empty box sends nothing.
 */
public class SearchActivity extends BaseActivity {

    private CustomEditText etSearch;
    /**
     * Created in initView and filled only from the search callback; it starts empty.
     */
    private CommonRecycleViewAdapter<BookcatListBean.MessageBean.BookListBean> bookListAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        etSearch = findViewById(R.id.et_search);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Searching starts only from this button; typing alone sends nothing.
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The rows of the library tab.
        bookListAdapter = new CommonRecycleViewAdapter<BookcatListBean.MessageBean.BookListBean>(this, R.layout.item_classify_book) {
            @Override
            public void convert(ViewHolderHelper helper, final BookcatListBean.MessageBean.BookListBean bookListBean) {
                helper.setText(R.id.tv_bookname, bookListBean.getBookname());
                helper.setText(R.id.tvAuthor, bookListBean.getAuthor());
                helper.setText(R.id.tvDesc, bookListBean.getDescription());
                ImageView view = helper.getView(R.id.ivPortrait);
                ImageLoadUtils.baseLoad(SearchActivity.this, bookListBean.getLitpic(), view);
                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The detail screen receives the book's bid under the key "book_id".
                        bundle.putString("book_id", bookListBean.getBid());
                        startActivity(BookDetailActivity.class, bundle);
                    }
                });
            }
        };
        RecyclerView rcSearch = findViewById(R.id.rc_search);
        rcSearch.setLayoutManager(new LinearLayoutManager(this));
        rcSearch.setAdapter(bookListAdapter);
    }

    private void search() {
        // Trimming means a box of only spaces counts as empty and returns without a request.
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // The request is a POST to BASEURL with ac=search and the keyword, and the reply is parsed
        // into BookcatListBean.
        ExlHttpClient.getInstance().post().url(ApiConstants.BASEURL).addParams("ac", "search")
                .addParams("keyword", keyword).build().execute(this, new Callback<BookcatListBean>(BookcatListBean.class) {
            @Override
            protected void onNext(BookcatListBean bean) {
                // The rows shown become the books in this response.
                bookListAdapter.replaceAll(bean.getMessage().getBookList());
            }

            @Override
            protected void onError(int code, String msg) {

            }
        });
    }
}
