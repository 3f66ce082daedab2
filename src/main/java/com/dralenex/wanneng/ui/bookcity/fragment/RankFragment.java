/*
 * Lists the books from the god-list part of the index reply; tapping one opens BookDetailActivity
 * with its bid. initView first chooses between the list and the network error view from the
 * current connection state, then loads the data. initData reuses the reply in
 * BaseInfo.ShuCheng_Tuijian when it is set and otherwise requests ac=index itself. Tapping the
 * error view runs initView again, which repeats the check and the load.
 */
package com.dralenex.wanneng.ui.bookcity.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.OnItemClickListener;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.netlibs.Callback;
import com.dralenex.netlibs.ExlHttpClient;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.ApiConstants;
import com.dralenex.wanneng.app.BaseFragment;
import com.dralenex.wanneng.app.BaseInfo;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookcity.model.RecommendModel;
import com.dralenex.wanneng.ui.bookcity.presenter.RecommendPresenter;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.dralenex.wanneng.utils.NetworkUtils;
import com.dralenex.wanneng.widget.MyProgressDialog;

public class RankFragment extends BaseFragment<RecommendPresenter,RecommendModel> {
    public static final String TAG = "MyFragment";
    @BindView(R.id.listview)
    RecyclerView mListView;
    @BindView(R.id.network_error)
    LinearLayout networkError;
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;

    private MyProgressDialog dialog;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    protected void initView() {
        // A new layout manager is set each time initView runs, including on every tap of the error
        // view.
        mListView.setLayoutManager(new LinearLayoutManager(mActivity));
        // This check only chooses which view is visible. initData runs afterwards either way, and
        // setData changes only the progress bar, so the visibility chosen here stays after data
        // arrives.
        if (NetworkUtils.isAvailable(getContext())) {
            networkError.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            mListView.setVisibility(View.GONE);
            networkError.setVisibility(View.VISIBLE);
        }
        initData();
    }

    private void initData() {
        // Reuses the shared reply when present. A reply fetched here is passed to setData but not
        // stored in BaseInfo; a failed request shows the network error view.
        if (BaseInfo.ShuCheng_Tuijian != null) {
            setData(BaseInfo.ShuCheng_Tuijian);
        }else {
            // Posts the same ac=index request that NewRecommendFragment sends.
            ExlHttpClient.getInstance()
                    .post()
                    .url(ApiConstants.BASEURL)
                    .addParams("ac", "index")
                    .build()
                    .execute(getContext(), new Callback<NewRecommendBean>(NewRecommendBean.class) {
                        @Override
                        protected void onNext(NewRecommendBean bean) {
                            Log.e("exl","RankFragment index成功");
                            setData(bean);
                        }

                        @Override
                        protected void onError(int code, String msg) {
                            // The error view, whose tap asks again, takes the progress bar's place.
                            progress_bar.setVisibility(View.GONE);
                            // Hides the list so that only the error view shows, whatever initView
                            // chose before.
                            mListView.setVisibility(View.GONE);
                            networkError.setVisibility(View.VISIBLE);
                        }
                    });
        }
    }

    private void setData(NewRecommendBean data) {
        // The progress bar stays visible until data arrives or the request fails.
        progress_bar.setVisibility(View.GONE);
        // A new adapter is built on every call and replaces the old one through setAdapter at the
        // end.
        CommonRecycleViewAdapter<NewRecommendBean.MessageBean.BookBean> adapter
                = new CommonRecycleViewAdapter<NewRecommendBean.MessageBean.BookBean>(mActivity, R.layout.layout_book_list_item) {

            @Override
            public void convert(ViewHolderHelper helper, NewRecommendBean.MessageBean.BookBean bean) {
                helper.setText(R.id.text_book_auther, bean.getAuthor());
                helper.setText(R.id.text_book_name, bean.getBookname());
                helper.setText(R.id.text_book_intro, bean.getDescription());

                ImageView view = helper.getView(R.id.img_book_cover);
                ImageLoadUtils.baseLoad(getActivity(), bean.getLitpic(), view);
            }
        };
        // The click handler below looks up position in data's own god list rather than using item.
        // This relies on the adapter keeping that list's books in the same order.
        adapter.addAll(data.getMessage().getAppIndexGodList());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object item, int position) {
                Bundle bundle = new Bundle();
                // The bid is turned into a String by concatenation, because book_id is stored as a
                // string.
                bundle.putString("book_id", "" + data.getMessage().getAppIndexGodList().get(position).getBid());
                Log.e("exl", "9 RankFragment put bid :" + data.getMessage().getAppIndexGodList().get(position).getBid());
                startActivity(BookDetailActivity.class, bundle);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Long presses do nothing on this list.
                return false;
            }
        });
        mListView.setAdapter(adapter);
    }

    @Override
    public void initPresenter() {

    }

    @OnClick(R.id.network_error)
    public void onViewClicked() {
        // A retry reruns all of initView: it checks the network again and, if BaseInfo is still
        // empty, sends a new request.
        initView();
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.rank_child_fragment;
    }
}
