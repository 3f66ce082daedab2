/*
 * Shows the recommend page from the reply to the server's index action. When the activity is
 * created, any reply saved as JSON in shared preferences is drawn first. Next, either the reply
 * held in BaseInfo.ShuCheng_Tuijian is drawn, or, when that field is null, the reply is fetched.
 * Each fetched reply is stored in both places and drawn. Drawing hands at most five hot books to
 * BookShifTopFragment and builds a new DemoAdapter. Swipe-to-refresh repeats the request, and
 * RankFragment reads the same static reply.
 */
package com.dralenex.wanneng.ui.bookcity.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.app.niuyue.common.commonutils.ToastUitl;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.adapter.DemoAdapter;
import com.dralenex.wanneng.ui.bookcity.bean.BookVerticaRecycleBean;
import com.dralenex.wanneng.ui.bookcity.model.RecommendModel;
import com.dralenex.wanneng.ui.bookcity.presenter.RecommendPresenter;
import com.dralenex.wanneng.ui.bookshif.BookShifTopFragment;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NewRecommendFragment extends BaseFragment<RecommendPresenter, RecommendModel> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected void initView() {

        // A refresh always goes to the server, even when BaseInfo already holds a reply.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Log.e("exl", "onRefresh()");
                getDataFromNet();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * 只有界面第一次加载时才调用
     */
    private void initData() {
        // The saved copy is drawn first, so the page has content before the network answers; a
        // missing or empty string skips it.
        String result = SharedPreferencesUtil.getInstance().getString("RECOMMEND_HISTORY");
        if (!TextUtils.isEmpty(result)) {
            NewRecommendBean newRecommendBean = new Gson().fromJson(result, NewRecommendBean.class);
            if (newRecommendBean != null) {
                initBookShif(newRecommendBean.getMessage().getAppIndexHotList());
                initRecyclerView(newRecommendBean);
            }
        }
        // When the in-memory reply exists, no request is made and it is drawn over any saved copy.
        // If both exist, the adapter is set twice and the in-memory one is set last.
        if (BaseInfo.ShuCheng_Tuijian == null) {
            Log.e("exl", "BaseInfo.ShuCheng_Tuijian == null");
            getDataFromNet();
        } else {
            // Stops a refresh spinner that may be showing, because no request will end it on this
            // path.
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            initBookShif(BaseInfo.ShuCheng_Tuijian.getMessage().getAppIndexHotList());
            initRecyclerView(BaseInfo.ShuCheng_Tuijian);
        }
    }

    /**
     * 从服务器获取数据
     */
    private void getDataFromNet() {
        // Posts ac=index to the base URL; the callback parses the reply into NewRecommendBean.
        ExlHttpClient.getInstance()
                .post()
                .url(ApiConstants.BASEURL)
                .addParams("ac", "index")
                .build()
                .execute(getContext(), new Callback<NewRecommendBean>(NewRecommendBean.class) {
                    @Override
                    protected void onNext(NewRecommendBean bean) {
                        Log.e("exl", "ac index 请求成功");
                        // Keeps the reply in memory, so the next initData and RankFragment use it
                        // without a request.
                        BaseInfo.ShuCheng_Tuijian = bean;
                        // Saves the reply as JSON under RECOMMEND_HISTORY, the key that initData
                        // reads back before anything else.
                        SharedPreferencesUtil.getInstance().putString("RECOMMEND_HISTORY", new Gson().toJson(bean));

                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        // Each successful reply replaces the shelf's hot books and builds a new
                        // adapter instead of updating the old one.
                        initBookShif(bean.getMessage().getAppIndexHotList());
                        initRecyclerView(bean);
                    }

                    @Override
                    protected void onError(int code, String msg) {
                        // On failure, the data already drawn stays on screen; only the spinner
                        // stops and the short toast from R.string.exl_meiyouwangluo appears.
                        swipeRefreshLayout.setRefreshing(false);
                        ToastUitl.showShort(mActivity, mActivity.getString(R.string.exl_meiyouwangluo));
                    }
                });
    }

    /**
     * Hands the first five hot books to the shelf, which shows them in its first five places.
     */
    private void initBookShif(List<NewRecommendBean.MessageBean.BookBean> listBeans) {
        List<BookVerticaRecycleBean> hotBooks = new ArrayList();
        // The loop stops at whichever is smaller, the list size or five. For example, seven hot
        // books give five entries and two give two. Each bid is turned into a string by
        // concatenation.
        for (int i = 0; i < listBeans.size() && i < 5; i++) {
            hotBooks.add(new BookVerticaRecycleBean(listBeans.get(i).getLitpic(), listBeans.get(i).getBookname(), listBeans.get(i).getDescription(), "" + listBeans.get(i).getBid()));
        }
        // This assigns a static field, so the shelf sees the new list only when it reads that
        // field after this call.
        BookShifTopFragment.hotBooks = hotBooks;
    }

    private void initRecyclerView(NewRecommendBean bean) {
        // A fresh layout manager and adapter are set on every call; nothing from the previous
        // adapter is reused.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        DemoAdapter demoAdapter = new DemoAdapter(mActivity, bean);
        recyclerView.setAdapter(demoAdapter);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_new_recommend;
    }

    @Override
    public void initPresenter() {

    }

}
