package com.dralenex.wanneng.ui.bookcity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.niuyue.common.commonwidget.LoadingDialog;
import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.bean.BookcatListBean;
import com.dralenex.wanneng.bean.CatListBean;
import com.dralenex.wanneng.ui.bookcity.model.ClassifyModel;
import com.dralenex.wanneng.ui.bookcity.presenter.ClassifyPresenter;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;

import java.util.ArrayList;

/**
 * Shows category tags in a horizontal list above a paged book list. Books are fetched directly
 * through ExlHttpClient.
 */
public class ClassifyFragment extends BaseFragment<ClassifyPresenter, ClassifyModel> {
    @BindView(R.id.rcCalList)
    RecyclerView rcCalList;
    @BindView(R.id.rcBookList)
    RecyclerView rcBookList;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private CommonRecycleViewAdapter calListAdapter; //分类标签适配器
    private ArrayList<CatListBean.MessageBean> calList = new ArrayList<>(); //分类标签列表
    private CommonRecycleViewAdapter bookListAdapter; //书本列表适配器
    private ArrayList<BookcatListBean.MessageBean.BookListBean> bookList = new ArrayList<>(); //书本列表
    /**
     * Sent as the "status" request parameter.
     */
    private int currentState = 0; //书本状态
    /**
     * Pages start at 1. A value of 1 makes onNext replace the list instead of appending.
     */
    private int currentPage = 1; //当前加载页
    private int pagerSize = 20; //每页数量
    /**
     * A value of 0 sends no "cid" value and stands for all categories. Otherwise it holds the
     * catid of the tag that was tapped.
     */
    private int select = 0; //当前分类标签的id，默认为0（全部分类）

    private LoadingDialog dialog;

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // Must run before getBookList, because onNext notifies bookListAdapter, which initRcv
        // creates.
        initRcv();
        getCalList();
        // The view is made again when the user comes back to this tab, so the list starts again
        // from page 1 and is replaced rather than appended to.
        currentPage = 1;
        getBookList();

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the next response replace the list rather than append
                // to it.
                currentPage = 1;
                getBookList();
            }
        });
    }

    /**
     * Set when a scroll starts loading the next page, and cleared when the page arrives or fails.
     * It stays set after an empty page (no more books) until page 1 is loaded again. Both scroll
     * listeners check it.
     */
    private boolean isLoadingMore = false;

    /**
     * 初始化RecyclerView
     */
    private void initRcv() {
        //书籍适配器
        bookListAdapter = new CommonRecycleViewAdapter<BookcatListBean.MessageBean.BookListBean>(
                mActivity, R.layout.item_classify_book, bookList) {

            @Override
            public void convert(ViewHolderHelper helper, final BookcatListBean.MessageBean.BookListBean bookListBean) {
                helper.setText(R.id.tv_bookname, bookListBean.getBookname());
                helper.setText(R.id.tvAuthor, bookListBean.getAuthor());
                helper.setText(R.id.tvDesc, bookListBean.getDescription());

                ImageView view = helper.getView(R.id.ivPortrait);
                ImageLoadUtils.baseLoad(getActivity(), bookListBean.getLitpic(), view);

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("book_id", bookListBean.getBid());
                        Log.e("exl", "ClassifyFragment put bid :" + bookListBean.getBid());
                        startActivity(BookDetailActivity.class, bundle);
                    }
                });
            }
        };
        rcBookList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rcBookList.setAdapter(bookListAdapter);
        // Loads the next page when scrolling stops with the last fully visible item exactly third
        // from the end, unless a page is loading or the last one was reached. With 20 items this is
        // position 17.
        rcBookList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //计算出Adapter里的Item个数
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                //通过LayoutManager找到当前完整显示的最后的item的position
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // A zero child count means nothing is laid out yet, so no page is requested.
                int visibleItemCount = recyclerView.getChildCount();

                //当不滚动时
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                    /**
                     *判断界面完整显示的最后item的position是否等于itemCount总数-3
                     *如果相等则加载下一页
                     */
                    if (lastVisibleItemPosition == (totalItemCount - 3) && visibleItemCount > 0 && !isLoadingMore) {
                        currentPage++;
                        isLoadingMore = true;
                        getBookList();
                    }
                }
            }
        });
        rcBookList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //向下滑动且接近底部时加载下一页
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Loads the next page while scrolling down once the last visible position reaches
                // itemCount - 4. With 20 items this is position 16 or later.
                if (layoutManager.findLastVisibleItemPosition() >= recyclerView.getLayoutManager().getItemCount() - 4 && dy > 0 && !isLoadingMore) {
                    //添加数据
                    currentPage++;
                    // Blocks further scroll loads until the page arrives; set before the request,
                    // whose failure (at once when offline) clears it.
                    isLoadingMore = true;
                    getBookList();
                }
            }
        });

        //标签适配器
        rcCalList.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        calListAdapter = new CommonRecycleViewAdapter<CatListBean.MessageBean>(mActivity, R.layout.item_catlist, calList) {
            @Override
            public void convert(ViewHolderHelper helper, final CatListBean.MessageBean cat) {
                TextView view = helper.getView(R.id.tvName);
                view.setText(cat.getCatname());
                // Binding the selected tag only highlights it; the tap requests its books.
                if (cat.getCatid() == select) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap stores the new id, resets to page 1, scrolls to the top,
                        // rebinds the tags to move the highlight and requests the books.
                        select = cat.getCatid();
                        currentPage = 1;
                        rcBookList.scrollToPosition(0);
                        notifyDataSetChanged();
                        getBookList();
                    }
                });
            }
        };
        rcCalList.setAdapter(calListAdapter);
    }


    /**
     * 获取分类标签
     */
    private void getCalList() {
        ExlHttpClient.getInstance()
                .post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "catList")
                .build()
                .execute(getContext(), new Callback<CatListBean>(CatListBean.class) {
                    @Override
                    protected void onNext(CatListBean bean) {
                        // Replaces the tags of an earlier view of this tab.
                        calList.clear();
                        calList.addAll(bean.getMessage());
                        calListAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onError(int code, String msg) {

                    }
                });
    }

    /**
     * 获取书本列表
     */
    private void getBookList() {
        // Created once and reused for every later request.
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), getContext().getString(R.string.exl_jiazaizhong), true);
        }
        dialog.showDialogForLoading();
        // The page and category asked for; the reply or failure of a request made before a
        // refresh, a tap or a newer page is dropped.
        final int page = currentPage;
        final int cat = select;
        // Each request sends ac=bookcatList plus page size, page, status and category as strings,
        // for example pagesize=20&page=1&status=0.
        ExlHttpClient.getInstance()
                .post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "bookcatList")
                .addParams("pagesize", "" + pagerSize)
                .addParams("page", "" + currentPage)
                .addParams("status", "" + currentState)
                .addParams(select == 0 ? "" : "cid", "" + select)
                .build()
                .execute(getContext(), new Callback<BookcatListBean>(BookcatListBean.class) {
                    @Override
                    protected void onNext(BookcatListBean bean) {
                        Log.e("exl", "ChapterListActivity read加载成功");
                        if (page != currentPage || cat != select) {
                            return;
                        }
                        dialog.cancelDialogForLoading();
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }

                        //第一页时替换旧数据
                        if (currentPage == 1) {
                            bookList.clear();
                        }
                        bookList.addAll(bean.getMessage().getBookList());
                        Log.e("exl", "bookListAdapter.notifyDataSetChanged()");
                        bookListAdapter.notifyDataSetChanged();

                        // An empty page means there are no more books: scrolling loads no more.
                        isLoadingMore = bean.getMessage().getBookList().isEmpty();
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        if (page != currentPage || cat != select) {
                            return;
                        }
                        dialog.cancelDialogForLoading();
                        swipeRefreshLayout.setRefreshing(false);
                        // The failed page is asked for again by the next scroll.
                        if (currentPage > 1) {
                            currentPage--;
                        }
                        isLoadingMore = false;
                    }
                });
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify;
    }
}
