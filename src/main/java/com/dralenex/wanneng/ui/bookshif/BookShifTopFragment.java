/*
 * Shows the shelf as a three-column grid built from two sources: the static hotBooks list, placed
 * first, and the user-added books stored as JSON under "add_book", placed after them.
 * loadUserBooks rebuilds that order on start and on every resume, using userBookList to pull the
 * previous user entries out of list before adding fresh ones. A tap opens the reader for followed
 * books and the detail screen for all others. A long press past position 4 asks to delete the
 * entry, then rewrites "add_book" from the books that remain.
 */
package com.dralenex.wanneng.ui.bookshif;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.dralenex.wanneng.ui.bookcity.bean.BookVerticaRecycleBean;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.ui.readingbook.activity.ReadingBookActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Shelf grid. Positions 0–4 show a shelf badge and ignore long-press. The user-added entries, after
 * the hot books, are persisted as JSON under "add_book".
 */
public class BookShifTopFragment extends BaseFragment {
    @BindView(R.id.pullLoadMoreRecyclerView)
    RecyclerView pullLoadMoreRecyclerView;

    private CommonRecycleViewAdapter<BookVerticaRecycleBean> commonRecycleViewAdapter;

    /**
     * Backs the adapter with hot books first and user books after them, and every change to it is
     * followed by notifyDataSetChanged.
     */
    private List<BookVerticaRecycleBean> list = new ArrayList<>();

    /**
     * Holds the entries of list that were read from "add_book", so the next load can remove
     * exactly those and a deletion can be persisted.
     */
    private List<BookVerticaRecycleBean> userBookList = new ArrayList<>();

    /**
     * The store's hot books, handed over by NewRecommendFragment; they take positions 0–4.
     */
    public static List<BookVerticaRecycleBean> hotBooks = new ArrayList<>();

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.bookshif_top_fragment;
    }

    @Override
    protected void initView() {
        // 加载用户添加的书籍
        pullLoadMoreRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is created here, so this must run before loadUserBooks, which notifies that
        // adapter.
        initBookList();
        loadUserBooks();
    }

    private void initBookList(){
        GridLayoutManager manager = new GridLayoutManager(mActivity, 3);

        pullLoadMoreRecyclerView.setLayoutManager(manager);

        commonRecycleViewAdapter = new CommonRecycleViewAdapter<BookVerticaRecycleBean>(mActivity, R.layout.bookship_top_item, list) {
            @Override
            public void convert(ViewHolderHelper helper, BookVerticaRecycleBean bean) {
                ImageLoadUtils.baseLoad(getActivity(), bean.getImageBook(), helper.getView(R.id.book_img));
                helper.setText(R.id.book_name, bean.getBookName());
                // Only the first five positions show the badge; a reused cell hides it again.
                if(helper.getPosition() < 5){
                    helper.getView(R.id.shelf_book).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.shelf_book).setVisibility(View.GONE);
                }
            }

            @Override
            public void onBindViewHolder(ViewHolderHelper holderHelper, int position) {
                super.onBindViewHolder(holderHelper, position);
            }
        };
        pullLoadMoreRecyclerView.setAdapter(commonRecycleViewAdapter);

        commonRecycleViewAdapter.setOnItemClickListener(new OnItemClickListener<BookVerticaRecycleBean>() {
            @Override
            public void onItemClick(ViewGroup parent, View itemView, BookVerticaRecycleBean book, int position) {
                // Followed books go straight to the reader with id, name and cover as extras,
                // while any other book opens the detail screen with only its id.
                if(book.isAlreadFollow()){
                    Intent intent = new Intent(getActivity(), ReadingBookActivity.class);
                    intent.putExtra("book_id", book.getBid());
                    Log.e("exl", "commonRecycleViewAdapter if put bid : " + book.getBid());
                    intent.putExtra("book_name", book.getBookName());
                    intent.putExtra("litpic", book.getImageBook());
                    startActivity(intent);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("book_id", book.getBid());
                    Log.e("exl", "commonRecycleViewAdapter else put bid : " + book.getBid());
                    startActivity(BookDetailActivity.class, bundle);
                }

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View itemView, BookVerticaRecycleBean book, int position) {
                // The index is used as-is on confirm, so it must still match list at that point.
                // 删除书籍
                if(position > 4){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage("确认删除吗?");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认",  (dialog, which) -> {
                        // 记录被删除的书籍名字
                        SharedPreferencesUtil.getInstance().putString("list_change", book.getBookName());

                        //移除当前书籍
                        list.remove(position);
                        // list loses the entry by index and userBookList by object; with 5 hot
                        // books and 2 user books, confirming on position 6 leaves list with 6
                        // entries and userBookList with 1.
                        userBookList.remove(book);
                        // 刷新列表
                        commonRecycleViewAdapter.notifyDataSetChanged();

                        // Persist the user-added books left, however many hot books come first
                        // (none when the store's reply has not come).
                        List<BookVerticaRecycleBean> beans = new ArrayList<>();
                        if(userBookList.size() > 0){
                            beans.addAll(userBookList);
                        }
                        // With no user books left, null is stored, and loadUserBooks reads that
                        // back as an empty list through TextUtils.isEmpty.
                        if(beans.size() == 0){
                            SharedPreferencesUtil.getInstance().putString("add_book", null);
                        } else {
                            Gson gson = new Gson();
                            String json = gson.toJson(beans);
                            SharedPreferencesUtil.getInstance().putString("add_book", json);
                        }

                    });

                    builder.setNegativeButton("取消", (dialog, which) -> {
                        dialog.dismiss();
                    });
                    builder.create().show();
                }


                // true is returned even for positions 0–4, where no dialog opens, so the press
                // still counts as handled.
                return true;
            }
        });

    }

    private void loadUserBooks() {
        String json = SharedPreferencesUtil.getInstance().getString("add_book");
        Gson gson = new Gson();
        List<BookVerticaRecycleBean> books;
        // A missing or empty value gives an empty list; otherwise Gson parses the JSON into
        // BookVerticaRecycleBean items.
        if(TextUtils.isEmpty(json))
            books = new ArrayList<>();
        else
            books = gson.fromJson(json, new TypeToken<List<BookVerticaRecycleBean>>(){}.getType());
        // userBookList holds the same objects that were added to list, so removeAll takes out
        // exactly the previous user entries.
        list.removeAll(userBookList);
        // Only the hot books are left now, if they were added before; else they go first.
        if (list.isEmpty()) list.addAll(hotBooks);
        // Example: 5 hot books and 2 stored books give 7 entries, where positions 0–4 show the
        // badge and only 5 and 6 accept a delete.
        list.addAll(books);
        // Replacing userBookList with the new objects lets the next reload and a delete find these
        // exact entries.
        userBookList = books;
        commonRecycleViewAdapter.notifyDataSetChanged();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeating the load from initView does no harm, because the hot books stay and only user
        // entries are swapped; if hotBooks was empty earlier, list is empty after removeAll and
        // the hot books get added now.
        loadUserBooks();
    }
}
