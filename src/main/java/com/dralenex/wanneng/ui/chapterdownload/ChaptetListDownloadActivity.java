/*
 * Lets the user pick chapters of one book, prices the pick against the member's status and gold,
 * pays for unbought chapters in one batch request, and then downloads the picked chapters one by
 * one into the database and the chapter cache. initView starts the catalog and member requests,
 * and their presenter callbacks fill the chapter list, the member record and the gold.
 * calculateMoney turns selectDownloadList, bean and memberGold into the bottom bar and sets
 * needPayList, price and enoughMoney; each row tap and select-all calls it. A download click runs
 * downloadChapter, which first sends batchcost while needPayList is non-empty and is entered again
 * from its success callback to fetch the chapters. The book id and cover image come from the
 * launching intent's extras "bid" and "img".
 */
package com.dralenex.wanneng.ui.chapterdownload;

import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.common.baserx.RxSchedulers;
import com.app.niuyue.common.commonutils.ToastUitl;
import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.api.Api;
import com.dralenex.wanneng.app.AppConstant;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.bean.BookReadBean;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.bean.StoryBookBean;
import com.dralenex.wanneng.db.DBUtil;
import com.dralenex.wanneng.db.entity.Book;
import com.dralenex.wanneng.db.entity.Chapter;
import com.dralenex.wanneng.manager.CacheManager;
import com.dralenex.wanneng.ui.chapterdownload.contract.ChaptetListDownloadContract;
import com.dralenex.wanneng.ui.chapterdownload.model.ChaptetListDownloadModel;
import com.dralenex.wanneng.ui.chapterdownload.presenter.ChaptetListDownloadPresenter;
import com.dralenex.wanneng.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class ChaptetListDownloadActivity extends BaseActivity<ChaptetListDownloadPresenter, ChaptetListDownloadModel> implements ChaptetListDownloadContract.View {

    @BindView(R.id.rcChapterList)
    RecyclerView rcChapterList;
    @BindView(R.id.tvSelecCount)
    TextView tvSelecCount;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvGold)
    TextView tvGold;
    @BindView(R.id.buttonDownLoad)
    Button buttonDownLoad;
    @BindView(R.id.tvAllSelect)
    TextView tvAllSelect;

    /**
     * Connects the presenter to the model and to this activity, which gets the request results
     * through the contract callbacks further down.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel, this);
    }

    private CommonRecycleViewAdapter adapter;
    /**
     * Holds the catalog rows and is handed to the adapter as its data; select-all walks it, and
     * each saved chapter writes the whole list as the book's catalog JSON.
     */
    private ArrayList<BookReadBean.MessageBean> bookReadBeanArrayList = new ArrayList<>();

    /**
     * Holds the chapters the user has picked, in tap order; row checkboxes and the download run
     * both read it, and lookups rely on MessageBean equality.
     */
    private ArrayList<BookReadBean.MessageBean> selectDownloadList = new ArrayList<>();
    private MemberBean bean;
    /**
     * Set only by calculateMoney and read by the download button; it starts false, so a click
     * before any pricing does nothing.
     */
    private boolean enoughMoney = false;
    /**
     * Member gold parsed from the member response; it stays 0 until that response arrives.
     */
    private double memberGold;
    /**
     * Undiscounted total of the chapters in needPayList from the last pricing; the discount is
     * applied only when it is shown and compared.
     */
    private double price = 0;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    //需要付费的章节列表
    private ArrayList<BookReadBean.MessageBean> needPayList = new ArrayList<>();

    @Override
    public void initView() {
        rcChapterList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonRecycleViewAdapter<BookReadBean.MessageBean>(this, R.layout.item_book_download_item, bookReadBeanArrayList) {
            @Override
            public void convert(ViewHolderHelper helper, final BookReadBean.MessageBean item) {
                TextView tvIsFree = helper.getView(R.id.tvIsFree);
                tvIsFree.setText(item.getTitle());
                CheckBox checkbox = helper.getView(R.id.checkbox);
                // Rows are recycled, so the checkbox is set from the selection on every bind
                // rather than kept in the view.
                checkbox.setChecked(selectDownloadList.contains(item));
                // The chapter number checked in the cache is the row position plus one, so the
                // first row checks chapter 1.
                boolean chapterFileIsExist = CacheManager.getInstance().isSaveChapterFile(getIntent().getExtras().getString("bid"), helper.getLayoutPosition() + 1);

                if (chapterFileIsExist) {
                    helper.getView(R.id.tvAlread).setVisibility(View.VISIBLE);
                    checkbox.setVisibility(View.GONE);
                    // The listener is cleared because a recycled row may still carry the toggle
                    // listener from a chapter that was not downloaded.
                    helper.getConvertView().setOnClickListener(null);
                } else {
                    helper.getView(R.id.tvAlread).setVisibility(View.GONE);
                    checkbox.setVisibility(View.VISIBLE);
                    helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap toggles the chapter in the selection.
                            if (!selectDownloadList.remove(item)) {
                                selectDownloadList.add(item);
                            }
                            // The whole list is redrawn so each checkbox matches the selection,
                            // and then the bar is priced again.
                            adapter.notifyDataSetChanged();
                            calculateMoney();
                        }
                    });
                }

            }
        };
        rcChapterList.setAdapter(adapter);

        getBookCatalog();
        getUserMember();
    }

    /**
     * Requests the catalog; "sign" is computed from the map as it stands, so it has to be the last
     * key put in. The result arrives in getBookCatalog(List).
     */
    private void getBookCatalog() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("version", "1.0.8");
        params.put("ac", "read");
        params.put("lang", getString(R.string.exl_language));
        params.put("bid", getIntent().getExtras().getString("bid"));
        params.put("sign", AppConstant.getFormRequest(params));
        mPresenter.getBookCatalog(params);
    }

    /**
     * Requests the member record without a book id; the result arrives in
     * getUserMember(BaseRespose).
     */
    private void getUserMember() {
        Map<String, Object> params = new ArrayMap<>();
        params.put("version", "1.0.8");
        params.put("ac", "member");
        params.put("lang", getString(R.string.exl_language));
        params.put("sign", AppConstant.getFormRequest(params));
        mPresenter.getUserMember(params);
    }

    /**
     * Has three outcomes: an empty pick greys out the button, a member with vipdate above 0
     * downloads for free, and anyone else pays for unfree and unbought chapters at a rank
     * discount. If the member record has not arrived and the pick is not empty, nothing changes.
     * Example: rank 3 with paid chapters of 10 and 15 gives price 25, discount 0.9 and a total of
     * 22.50, so 20 gold shows the recharge prompt and sets enoughMoney to false.
     */
    private void calculateMoney() {

        if (selectDownloadList.size() == 0) {

            buttonDownLoad.setBackgroundColor(Color.GRAY);
            buttonDownLoad.setClickable(false);
            buttonDownLoad.setText("请选择要下载的章节");
            tvSelecCount.setText(0 + "章");
            tvPrice.setText(0 + "读书币");
            return;
        }

        if (bean != null && bean.getVipdate() > 0) {
            tvSelecCount.setText(selectDownloadList.size() + "章");
            tvPrice.setText(0 + "读书币");

            buttonDownLoad.setBackgroundColor(getResources().getColor(R.color.main_yellow));
            buttonDownLoad.setClickable(true);
            buttonDownLoad.setText("年卡会员免费下载");
            enoughMoney = true;

        } else {
            if (bean != null) {
                double discount = 0;
                price = 0;
                needPayList.clear();
                // Only chapters neither free nor bought are paid for.
                for (BookReadBean.MessageBean chapter : selectDownloadList) {
                    if (chapter.getIsfree() != 1 && chapter.getIsbuy() != 1) {
                        price += chapter.getPrice();
                        needPayList.add(chapter);
                    }
                }

                buttonDownLoad.setBackgroundColor(getResources().getColor(R.color.main_yellow));
                buttonDownLoad.setClickable(true);

                // Rank arrives as a string and is parsed here, so a non-numeric rank throws. Ranks
                // -1 to 1 pay in full, and each rank from 2 to 6 takes a further 5% off.
                switch (Integer.valueOf(bean.getRank())) {
                    case -1:
                    case 0:
                    case 1:
                        discount = 1;
                        break;
                    case 2:
                        discount = 0.95;
                        break;
                    case 3:
                        discount = 0.9;
                        break;
                    case 4:
                        discount = 0.85;
                        break;
                    case 5:
                        discount = 0.80;
                        break;
                    case 6:
                        discount = 0.75;
                        break;
                    default:
                        break;
                }
                // Two decimals are forced on the discounted total only; the undiscounted price and
                // the factor print as plain doubles, for example 25.0, 0.9 and 22.50.
                DecimalFormat df = new DecimalFormat("######0.00");
                tvSelecCount.setText(selectDownloadList.size() + "章");
                tvPrice.setText((price) + (discount < 1 ? "x" + discount + "折 =" + df.format((price) * discount) + "读书币" : "读书币"));

                // Gold is compared with the discounted total shown above.
                if (memberGold < price * discount) {
                    buttonDownLoad.setText("读书币不足，前往充值");
                    enoughMoney = false;
                } else {
                    buttonDownLoad.setText("点击开始缓存");
                    enoughMoney = true;
                }


            }
        }
    }

    /**
     * Each catalog reply replaces the rows and prices the bar again, so an empty pick turns the
     * button grey.
     */
    @Override
    public void getBookCatalog(List<BookReadBean.MessageBean> datas) {
        adapter.replaceAll(datas);
        calculateMoney();
    }

    /**
     * Gold arrives as a string and is parsed with Double.valueOf. The bar is not priced again
     * here, so new gold counts from the next calculateMoney call.
     */
    @Override
    public void getUserMember(BaseRespose<MemberBean> response) {
        this.bean = response.getMessage();
        memberGold = Double.valueOf(this.bean.getGold());
        tvGold.setText(memberGold + "读书币");
    }

    /**
     * The 1-based count of chapter responses handled in the current download run.
     */
    private int downIndex = 1;

    @OnClick(R.id.buttonDownLoad)
    public void buttonDownLoadClick() {
        // Short of gold the button asks to recharge: nothing is charged or downloaded.
        if (enoughMoney) {
            downloadChapter();
        }
    }

    /**
     * Works in two phases: while paid chapters are pending it only sends one batchcost request;
     * after a successful payment the callback clears needPayList and calls this again, which then
     * takes the download branch.
     */
    private void downloadChapter() {
        //开跑之前如果有章节未支付  先支付  否则下载
        if (needPayList.size() == 0) {
            downIndex = 1;
            // The label starts at 1/n before any response, where n is the size of the pick.
            buttonDownLoad.setText("正在下载(" + downIndex + "/" + selectDownloadList.size() + ")");

            // concatMap sends one request at a time in selection order, so replies come back in
            // order and downIndex counts them.
            mRxManager.add(Observable.from(selectDownloadList)
                    .concatMap(new Func1<BookReadBean.MessageBean, Observable<BaseRespose>>() {
                        @Override
                        public Observable<BaseRespose> call(BookReadBean.MessageBean bookReadBean) {
                            Map<String, Object> params = new ArrayMap<>();
                            params.put("version", "1.0.8");
                            params.put("ac", "story");
                            params.put("mark", SharedPreferencesUtil.getInstance().getString("",""));
                            params.put("lang", getString(R.string.exl_language));
                            params.put("id", bookReadBean.getId());
                            // As in the other requests, the signature is added last, over the keys
                            // already in the map.
                            params.put("sign", AppConstant.getFormRequest(params));
                            return Api.getDefault().getStory(params).compose(RxSchedulers.io_main());
                        }
                    }).subscribe(new Action1<BaseRespose>() {
                        @Override
                        public void call(BaseRespose baseRespose) {
                            // Only a "200" response is saved; every response advances downIndex,
                            // so the run completes even when a chapter is refused.
                            if (baseRespose.getStatus().equals("200")) {
                                Gson gson = new Gson();
                                // The reply comes back untyped, so it is serialised and parsed
                                // again to get a StoryBookBean.
                                StoryBookBean storyBookBean = gson.fromJson(gson.toJson(baseRespose), StoryBookBean.class);

                                if (storyBookBean != null) {
                                    //插入数据库
                                    Book book = new Book();
                                    book.setBookName(storyBookBean.getMessage().getBookname());
                                    book.setBid(storyBookBean.getMessage().getBid() + "");
                                    book.setBookImg(getIntent().getExtras().getString("img"));
                                    //目录序列化
                                    book.setCatalog(new Gson().toJson(bookReadBeanArrayList));

                                    Chapter chapter = new Chapter();
                                    chapter.setChapterId(storyBookBean.getMessage().getId() + "");
                                    chapter.setBid(storyBookBean.getMessage().getBid());
                                    chapter.setChapterName(storyBookBean.getMessage().getTitle());
                                    chapter.setSordId(storyBookBean.getMessage().getSortid());
                                    //保存到数据库
                                    DBUtil.saveBook(book, chapter);
                                    //保存数据
                                    CacheManager.getInstance().saveChapterFile(getIntent().getExtras().getString("bid"), storyBookBean);
                                }
                            }
                            // The label shows downIndex before it is raised, so it counts finished
                            // replies. With n = 3 it reads 1/3 at the start and after the first
                            // reply, then 2/3, then 3/3 just before it is reset.
                            buttonDownLoad.setText("正在下载(" + downIndex + "/" + selectDownloadList.size() + ")");

                            // The redraw lets rows of newly cached chapters show as already
                            // downloaded, without a checkbox.
                            adapter.notifyDataSetChanged();
                            // At the last reply the pick is emptied and priced again, which greys
                            // out the button.
                            if (downIndex == selectDownloadList.size()) {
                                selectDownloadList.clear();
                                buttonDownLoad.setText("请选择下载的章节");
                                calculateMoney();
                            }
                            downIndex++;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed request ends the run; the bar shows the selection again.
                            ToastUitl.showShort(ChaptetListDownloadActivity.this, "请求数据失败");
                            calculateMoney();
                        }
                    }));
        } else {

            // Joins the ids with commas and drops the last comma, so ids 12 and 13 become "12,13".
            // This branch runs only when needPayList is non-empty, so at least one character is
            // cut.
            StringBuffer idList = new StringBuffer();
            for (BookReadBean.MessageBean bookReadBean : needPayList) {
                idList.append(bookReadBean.getId()).append(",");
            }
            String result = idList.subSequence(0, idList.length() - 1).toString();


            Map<String, Object> params = new ArrayMap<>();
            params.put("version", "1.0.8");
            params.put("ac", "batchcost");
            params.put("bid", getIntent().getExtras().getString("bid"));
            params.put("id", result);
            params.put("lang", getString(R.string.exl_language));
            params.put("sign", AppConstant.getFormRequest(params));
            Log.e("exl", params.toString());

            mPresenter.batchcost(params);

        }
    }


    /**
     * On status "200", needPayList is cleared before downloadChapter runs again so the download
     * branch is taken; the catalog and member are then fetched again to pick up the bought flags
     * and the new gold. Any other status leaves everything as it was.
     */
    @Override
    public void batchcost(BaseRespose<String> response) {
        if (response.getStatus().equals("200")) {
            needPayList.clear();
            downloadChapter();
            getBookCatalog();
            getUserMember();
        }
    }

    @OnClick(R.id.text_toolbar_title)
    public void back() {
        finish();
    }

    /**
     * Toggles select-all. Each tap first empties the pick; when the toggle ends up selected, the
     * pick is filled with every chapter whose sortid is not yet cached, and when it ends up
     * deselected the pick stays empty.
     */
    @OnClick(R.id.tvAllSelect)
    public void tvAllSelect() {

        selectDownloadList.clear();
        tvAllSelect.setSelected(!tvAllSelect.isSelected());
        if (tvAllSelect.isSelected()) {
            tvAllSelect.setText("取消");
        } else {
            tvAllSelect.setText("全部");
            tvSelecCount.setText(selectDownloadList.size() + "章");
            tvPrice.setText(price + "读书币");
        }
        // Select-all takes every chapter not downloaded yet.
        for (BookReadBean.MessageBean readBean : bookReadBeanArrayList) {
            // The cache is checked by sortid parsed as an int here, so a non-numeric sortid
            // throws.
            if (tvAllSelect.isSelected() && !CacheManager.getInstance().isSaveChapterFile(getIntent().getExtras().getString("bid"), Integer.parseInt(readBean.getSortid()))) {
                selectDownloadList.add(readBean);
            }
        }


        adapter.notifyDataSetChanged();
        calculateMoney();


    }

    /**
     * Any result from a launched screen fetches the member record again to refresh the gold.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新用户信息
        getUserMember();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chaptet_list_download;
    }
}
