/*
 * Offers a back button and a "clear downloads" action that deletes each stored book's chapter
 * folder by bid, then empties the database and shows how many books were cleared.
 */
package com.dralenex.wanneng.ui.setting;

import android.view.View;
import android.widget.Toast;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.db.DBUtil;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.utils.FileUtils;

import java.util.List;

/**
 * Settings: clears the downloaded books (their chapter files, rows and reading progress).
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_clear_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The files go first, while the rows still name the books.
                List<Book> books = DBUtil.getBookList();
                for (Book book : books) {
                    FileUtils.deleteBook(book.getBid());
                }
                // Runs after every folder deletion; the results returned by deleteBook are not
                // checked.
                DBUtil.clearDB();
                // The count comes from the list read before clearDB, e.g. three stored books give
                // 3 in the message.
                Toast.makeText(SettingActivity.this, getString(R.string.exl_yiqingchu, books.size()), Toast.LENGTH_SHORT).show();
            }
        });
    }
}
