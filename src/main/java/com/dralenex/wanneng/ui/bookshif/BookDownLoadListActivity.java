/*
 * Lists the chapters stored locally for one Book, which arrives as the "data" extra, and opens a
 * tapped chapter in ReadingBookActivity in offline mode. The list is read from DBUtil by the
 * book's id when the screen starts and again whenever the reader returns, so it is current on
 * return.
 */
package com.dralenex.wanneng.ui.bookshif;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.OnItemClickListener;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.db.DBUtil;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.db.entity.Chapter;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;

import java.util.List;

public class BookDownLoadListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CommonRecycleViewAdapter adapter;

    private Book book;

    @OnClick(R.id.img_toolbar_back)
    public void back(){
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_down_load_list;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        // book must be present, because both queryDB and the click handler dereference it.
        book = getIntent().getParcelableExtra("data");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecycleViewAdapter<Chapter>(this, R.layout.chapter_item) {
            @Override
            public void convert(ViewHolderHelper helper, Chapter bean) {
                // Each row shows two string resources around the chapter's sordId, then a tab and
                // the chapter name.
                helper.setText(R.id.textView, getString(R.string.exl_di) + bean.getSordId() + getString(R.string.exl_zhang) + "\t" + bean.getChapterName());
            }
        };
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
                Chapter chapter = (Chapter) adapter.get(position);

                Bundle bundle = new Bundle();
                // Extras for ReadingBookActivity: the book's name, id and cover, the offline and
                // "book_remove_reading_history" flags, and the chapter to open under "book_".
                bundle.putBoolean("book_remove_reading_history", true);
                bundle.putSerializable("book_name", book.getBookName());
                bundle.putString("book_id", book.getBid());
                bundle.putSerializable("litpic", book.getBookImg());
                bundle.putBoolean("OFFICELINE", true);

                // The cast narrows getSordId() to int.
                bundle.putInt("book_", (int) chapter.getSordId());

                // Uses request code 1, though onActivityResult never checks it.
                startActivityForResult(ReadingBookActivity.class, bundle, 1);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                return false;
            }
        });
        queryDB();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, whatever its request or result code, triggers a reload.
        queryDB();
    }

    private void queryDB(){
        // Clearing first keeps each reload from duplicating rows.
        adapter.clear();
        List<Chapter> chapters = DBUtil.getChapterList(book.getBid());
        adapter.addAll(chapters);
    }
}
