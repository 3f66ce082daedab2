/*
 * Shows the reading history saved in shared preferences as a list, and opens the reader for a
 * tapped entry. initView reads one JSON string and turns it into book beans with Gson. It hands
 * that list both to the adapter that fills each row and to the click listener that looks up an
 * entry by row position. The back button closes the screen, and the clean button is hidden.
 */
package com.dralenex.wanneng.ui.setting.history;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.ui.bookcity.bean.BookVerticaRecycleBean;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.dralenex.wanneng.utils.TimeUtil;
import com.dralenex.wanneng.utils.ViewHolder;
import com.dralenex.wanneng.widget.CommonAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class HistoryActivity extends BaseActivity {

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_clean)
    ImageView imgClean;
    @BindView(R.id.list_history)
    ListView listHistory;

    private CommonAdapter<BookVerticaRecycleBean> commonAdapter;
    /**
     * Holds the parsed history entries. It is set only in initView, and the item click listener
     * reads it by row position.
     */
    private List<BookVerticaRecycleBean> list;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        String json = SharedPreferencesUtil.getInstance().getString("book_hestory");
        // TextUtils.isEmpty is true for both null and an empty string, so when no history has been
        // saved nothing is parsed and the list stays unset.
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BookVerticaRecycleBean objects rather than generic maps.
            list = new Gson().fromJson(json, new TypeToken<List<BookVerticaRecycleBean>>() {
            }.getType());
        }
        commonAdapter = new CommonAdapter<BookVerticaRecycleBean>(this, R.layout.home_list_book_history_item) {
            @Override
            public void convert(ViewHolder holder, BookVerticaRecycleBean bookHistoryBean, int position, View convertView) {
                ImageLoadUtils.baseLoad(HistoryActivity.this, bookHistoryBean.getImageBook(), holder.getView(R.id.book_img));
                holder.setText(R.id.book_name, bookHistoryBean.getBookName());
                // The progress text is the chapter number followed by a tab and the chapter title;
                // for chapter 12 this gives 浏览第12章, a tab, then the title.
                holder.setText(R.id.tvReadProgress, "浏览第" + bookHistoryBean.getChapter() + "章"+"\t"+bookHistoryBean.getChapterName());
                // The stored reading time is divided by 1000 before formatting, so a stored value
                // of 1700000000000 is passed on as 1700000000.
                holder.setText(R.id.tvReadTime, TimeUtil.formatData("MM-dd HH:mm:ss", bookHistoryBean.getReadingTime() / 1000));
            }
        };
        listHistory.setAdapter(commonAdapter);

        commonAdapter.setDatas(list);
        listHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BookVerticaRecycleBean bookHistoryBean = list.get(position);
                Intent intent = new Intent(HistoryActivity.this, ReadingBookActivity.class);
                // The reader receives the book id, name and cover image under these extra keys.
                intent.putExtra("book_id", bookHistoryBean.getBid());
                intent.putExtra("book_name", bookHistoryBean.getBookName());
                intent.putExtra("litpic", bookHistoryBean.getImageBook());
                startActivity(intent);
            }
        });
        // The clean button stays bound but is never shown on this screen.
        imgClean.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_book_history;
    }

    @OnClick({R.id.img_back, R.id.img_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
        }
    }


}
