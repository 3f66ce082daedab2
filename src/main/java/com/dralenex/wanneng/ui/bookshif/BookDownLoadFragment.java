/*
 * Shows the books stored in the local database as a three-column grid of covers and names, and
 * reloads them from DBUtil on every resume. A tap opens BookDownLoadListActivity with the tapped
 * Book. A long press goes through deleteBook, which asks for confirmation and then removes the
 * book's files, its database entry and its saved reading progress before reloading the grid.
 */
package com.dralenex.wanneng.ui.bookshif;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.OnItemClickListener;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.db.DBUtil;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.manager.SettingManager;
import com.dralenex.wanneng.utils.FileUtils;
import com.dralenex.wanneng.utils.ImageLoadUtils;

import java.util.List;

public class BookDownLoadFragment extends BaseFragment{
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Raw-typed, so each get(position) result has to be cast to Book.
     */
    private CommonRecycleViewAdapter commonRecycleViewAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_book_download;
    }

    @Override
    protected void initView() {
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);
        commonRecycleViewAdapter = new CommonRecycleViewAdapter<Book>(mActivity, R.layout.bookship_top_item) {
            @Override
            public void convert(ViewHolderHelper helper, Book bean) {
                ImageLoadUtils.baseLoad(getActivity(), bean.getBookImg(), helper.getView(R.id.book_img));
                helper.setText(R.id.book_name, bean.getBookName());
            }

            // Only delegates to the base class; the actual binding happens in convert.
            @Override
            public void onBindViewHolder(ViewHolderHelper holderHelper, int position) {
                super.onBindViewHolder(holderHelper, position);
            }
        };

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(commonRecycleViewAdapter);

        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, Object o, int position) {
                Intent intent = new Intent(mActivity, BookDownLoadListActivity.class);
                // The Book goes in as the "data" extra, which BookDownLoadListActivity reads back
                // with getParcelableExtra.
                intent.putExtra("data", (Book) commonRecycleViewAdapter.get(position));

                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, Object o, int position) {
                // deleteBook asks before removing anything.
                String bookId = ((Book)commonRecycleViewAdapter.get(position)).getBid();

                deleteBook(bookId);

                // Returning true marks the long press as handled.
                return true;
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    // 初始化本地数据库数据
    private void initDB(){
        // Clearing before adding keeps repeated reloads from stacking duplicates, so the grid
        // holds exactly what DBUtil.getBookList() returns.
        commonRecycleViewAdapter.clear();
        List<Book> list = DBUtil.getBookList();
        commonRecycleViewAdapter.addAll(list);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is also the first load, since initView never reads the database; it picks up any
        // book deleted or downloaded while the fragment was hidden.
        initDB();
    }

    /**
     * Nothing is removed until the positive button is pressed; the negative button only closes the
     * dialog.
     */
    private void deleteBook(final String bookId){
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setIcon(R.drawable.app_icon);
        builder.setTitle("是否删除");
        builder.setMessage("删除已经下载的章节");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The files go first: only when FileUtils.deleteBook returns true are the database
                // entry and reading progress removed and the grid reloaded, and on false none of
                // those happen.
                if(FileUtils.deleteBook(bookId)){
                    dialog.dismiss();
                    DBUtil.deleteBook(bookId);
                    SettingManager.getInstance().removeReadProgress(bookId);
                    initDB();
                }
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }
}
