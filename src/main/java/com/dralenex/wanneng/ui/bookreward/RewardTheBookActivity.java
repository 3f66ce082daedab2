/*
 * Screen for sending gifts to a book. Six gift images choose an index into the parallel arrays of
 * price, name and message text, and an edit field sets how many to send, with the total price
 * updated as the user types. On start it requests the user's gold and the first page of the book's
 * gift list; scrolling to the bottom requests further pages. After the present response the list
 * reloads from page 1 and the gold is read again. Every request is a map ending with a sign entry,
 * passed to the presenter, which calls back present, getUserMember or presentList.
 */
package com.dralenex.wanneng.ui.bookreward;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.niuyue.common.basebean.BaseRespose;
import com.app.niuyue.myrecyclerview.CommonRecycleViewAdapter;
import com.app.niuyue.myrecyclerview.helper.ViewHolderHelper;
import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.AppConstant;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.bean.MemberBean;
import com.dralenex.wanneng.bean.PresenListBean;
import com.dralenex.wanneng.ui.bookreward.contract.RewardTheBookContract;
import com.dralenex.wanneng.ui.bookreward.model.RewardTheBookModel;
import com.dralenex.wanneng.ui.bookreward.presenter.RewardTheBookPresenter;

import java.util.ArrayList;
import java.util.Map;

/**
 * Acts as its own click listener and TextWatcher, so onClick and the three text callbacks below
 * handle the gift images, the back button and the count field.
 */
public class RewardTheBookActivity extends BaseActivity<RewardTheBookPresenter, RewardTheBookModel> implements View.OnClickListener, TextWatcher, RewardTheBookContract.View {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.text_toolbar_title)
    TextView textToolbarTitle;
    @BindView(R.id.imageView1)
    ImageView imageView1;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    @BindView(R.id.imageView3)
    ImageView imageView3;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.imageView5)
    ImageView imageView5;
    @BindView(R.id.imageView6)
    ImageView imageView6;
    @BindView(R.id.tvGoldName)
    TextView tvGoldName;
    @BindView(R.id.tvGoldTake)
    TextView tvGoldTake;
    @BindView(R.id.etGoldCount)
    EditText etGoldCount;
    @BindView(R.id.tvGoldNameAndCount)
    TextView tvGoldNameAndCount;
    @BindView(R.id.tvGoldCount)
    TextView tvGoldCount;
    @BindView(R.id.etPraise)
    TextView etPraise;
    @BindView(R.id.tvGoldNumber)
    TextView tvGoldNumber;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    //创建打赏榜的适配器,以及数据源
    private CommonRecycleViewAdapter<PresenListBean.PresentlistBean> adapter;
    /**
     * Rows for the gift list; presentList changes this list and then calls notifyDataSetChanged on
     * the adapter built over it.
     */
    private ArrayList<PresenListBean.PresentlistBean> list = new ArrayList<>();
    /**
     * Page number sent with each list request, starting at 1; the scroll listener raises it and
     * present() sets it back to 1.
     */
    private int page = 1;
    /**
     * Number of rows requested per page.
     */
    private int pagesize = 20;
    /**
     * Set once a next-page request starts and cleared in presentList until the last page
     * (totalpage) has come, so scrolling cannot queue repeat requests or ask past the end.
     */
    private boolean isLoadingMore = false;
    /**
     * Index 0..5 of the selected gift into moneys, names and praises; ok() sends it plus one as
     * type.
     */
    private int SELECT_TYPE = 0;

    /**
     * Price of one gift, indexed like names and praises; for example index 2 costs 5888.
     */
    private int[] moneys = new int[]{100, 1000, 5888, 10000, 58888, 99999};
    private String[] names = new String[]{"饭团", "汤圆", "麻团", "粽子", "米线", "一桶浆山"};
    private String[] praises = new String[]{
            "捏一个饭团，羞羞的塞到作者嘴里",
            "柔糯汤圆，满口留香！作者菌嗷嗷码字去了！",
            "麻团滚一滚，作者要加更！",
            "写的太棒了！粽子送给作者菌，半夜饿了啃一啃！",
            "吃上一碗浓香的米线，作者码字灵感如尿崩！",
            "送给作者君“一桶浆山”，祝作者君称霸文坛！"
    };

    @Override
    public void initPresenter() {

        mPresenter.setVM(this, mModel, this);
    }

    @Override
    public void initView() {
        imageView1.setSelected(true);
        imgBack.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        etGoldCount.addTextChangedListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the sender, the title and an icon. A null name becomes 匿名用户 with no
        // colon, and other names get a full-width colon. Types 1 to 6 pick gift_1 to gift_6, and
        // any other value sets no image.
        adapter = new CommonRecycleViewAdapter<PresenListBean.PresentlistBean>(this, R.layout.item_presentlist, list) {

            @Override
            public void convert(ViewHolderHelper helper, PresenListBean.PresentlistBean bean) {
                helper.setText(R.id.tvName, bean.getUname() == null ? "匿名用户" : bean.getUname() + "：");
                helper.setText(R.id.tvCount, bean.getTitle());
                ImageView imageView = helper.getView(R.id.ivGift);
                switch (bean.getType()) {
                    case 1:
                        imageView.setImageResource(R.mipmap.gift_1);
                        break;
                    case 2:
                        imageView.setImageResource(R.mipmap.gift_2);

                        break;
                    case 3:
                        imageView.setImageResource(R.mipmap.gift_3);

                        break;
                    case 4:
                        imageView.setImageResource(R.mipmap.gift_4);

                        break;
                    case 5:
                        imageView.setImageResource(R.mipmap.gift_5);

                        break;
                    case 6:
                        imageView.setImageResource(R.mipmap.gift_6);

                        break;
                }

            }
        };


        recyclerView.setAdapter(adapter);
        // Asks for the next page only when the last row is visible and the scroll is downward (dy
        // > 0).
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //获取最后一个可见的ItemPosition
                int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                if (lastVisibleItem >= recyclerView.getLayoutManager().getItemCount() - 1 && dy > 0) {
                    // 滑动到底部

                    if (!isLoadingMore) {
                        // The page is raised before the request so getPresent sends the new
                        // number; the flag set right after stops repeat requests until presentList
                        // clears it.
                        page++;
                        getPresent();
                        isLoadingMore = true;
                    }
                }
            }
        });
        // Fills the labels and the count field for the default gift (index 0) before the first
        // requests go out.
        updateSelect();

        // The two requests run independently, and their responses come back in
        // getUserMember(BaseRespose) and presentList.
        getUserMember();
        getPresent();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_reward_the_book;
    }

    @Override
    public void onClick(View v) {
        // The back button closes the screen; each gift image stores its 0-based index and
        // refreshes the display.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.imageView1:
                SELECT_TYPE = 0;
                updateSelect();
                break;
            case R.id.imageView2:
                SELECT_TYPE = 1;
                updateSelect();

                break;
            case R.id.imageView3:
                SELECT_TYPE = 2;
                updateSelect();

                break;
            case R.id.imageView4:
                SELECT_TYPE = 3;
                updateSelect();

                break;
            case R.id.imageView5:
                SELECT_TYPE = 4;
                updateSelect();

                break;
            case R.id.imageView6:
                SELECT_TYPE = 5;
                updateSelect();

                break;
        }
    }

    /**
     * Clears all six images and then selects the one for SELECT_TYPE, so only one is marked. It
     * then refreshes the message, name and price text and writes currentTake back into the count
     * field, so a count already entered carries over to the newly chosen gift.
     */
    private void updateSelect() {
        imageView1.setSelected(false);
        imageView2.setSelected(false);
        imageView3.setSelected(false);
        imageView4.setSelected(false);
        imageView5.setSelected(false);
        imageView6.setSelected(false);


        switch (SELECT_TYPE) {

            case 0:
                imageView1.setSelected(true);
                break;
            case 1:
                imageView2.setSelected(true);
                break;
            case 2:
                imageView3.setSelected(true);
                break;
            case 3:
                imageView4.setSelected(true);
                break;
            case 4:
                imageView5.setSelected(true);
                break;
            case 5:
                imageView6.setSelected(true);
                break;
        }
        etPraise.setText(praises[SELECT_TYPE]);
        tvGoldName.setText(names[SELECT_TYPE]);
        tvGoldTake.setText("(" + moneys[SELECT_TYPE] + "书币/个)");
        updateMoneyTake(false);
    }

    /**
     * Gift count, at least 1, because afterTextChanged turns empty or zero input into 1.
     */
    private long currentTake = 1;

    /**
     * With keepInput true the field keeps what was typed, as afterTextChanged needs; false writes
     * currentTake into it, which fires afterTextChanged again. The total is the price times the
     * count in long arithmetic. For example 麻团 at 5888 with a count of 3 shows 3个麻团= and 17664.
     */
    private void updateMoneyTake(boolean keepInput) {
        if (!keepInput)
            etGoldCount.setText(currentTake + "");
        tvGoldNameAndCount.setText(currentTake + "个" + names[SELECT_TYPE] + "=");
        tvGoldCount.setText(moneys[SELECT_TYPE] * currentTake + "");
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text or 0 counts as 1 while the field still shows what was typed. Typing 12 with
        // 汤圆 selected (1000 each) gives a total of 12000.
        if (s.length() == 0 || Long.valueOf(s.toString()) == 0)
            currentTake = 1;
        else
            currentTake = Long.valueOf(s.toString());
        updateMoneyTake(true);
    }

    /**
     * Sends a present request for the selected gift and count; bid comes from the extras of the
     * intent that opened this screen.
     */
    @OnClick(R.id.btnOk)
    public void ok() {

        Map map = new ArrayMap();
        map.put("version", "1.0.8");
        map.put("ac", "present");
        map.put("lang", getString(R.string.exl_language));
        map.put("bid", getIntent().getExtras().getString("bid"));
        map.put("num", currentTake);
        // type is 1-based, so SELECT_TYPE 3 (粽子) is sent as 4, in the same 1..6 range the row
        // icons use.
        map.put("type", SELECT_TYPE + 1);

        // getFormRequest receives the map with every other entry but not sign itself; keys put
        // after this call are absent when it reads the map.
        map.put("sign", AppConstant.getFormRequest(map));


        Log.e("exl", map.toString());

        mPresenter.present(map);
    }

    /**
     * Requests the member data whose gold balance getUserMember(BaseRespose) displays.
     */
    private void getUserMember() {

        Map map = new ArrayMap();
        map.put("version", "1.0.8");
        map.put("ac", "member");
        map.put("lang", getString(R.string.exl_language));

        map.put("sign", AppConstant.getFormRequest(map));


        Log.e("exl", map.toString());

        mPresenter.getUserMember(map);
    }

    /**
     * Requests one page of this book's gift list using the current page and pagesize.
     */
    private void getPresent() {

        Map map = new ArrayMap();
        map.put("version", "1.0.8");
        map.put("ac", "presentList");
        map.put("bid", getIntent().getExtras().getString("bid"));
        map.put("page", page);
        map.put("lang", getString(R.string.exl_language));

        map.put("pagesize", pagesize);
        map.put("sign", AppConstant.getFormRequest(map));


        Log.e("exl", map.toString());

        mPresenter.presentList(map);
    }

    @Override
    public void present(BaseRespose bean) {
        // After a gift is sent, the list reloads from page 1 so it replaces the current rows, and
        // the gold is read again.
        page = 1;
        getPresent();
        getUserMember();
    }

    /**
     * Shows the gold from the member response; runs after the first load and after every present.
     */
    @Override
    public void getUserMember(BaseRespose<MemberBean> bean) {
        tvGoldNumber.setText(bean.getMessage().getGold());
    }


    /**
     * With totalpage 3, the page 1 response leaves the flag false, a bottom scroll asks for page 2
     * and sets it true, the page 2 response clears it, and after page 3 it stays true, so no
     * further requests go out.
     */
    @Override
    public void presentList(BaseRespose<PresenListBean> response) {
        // Cleared on every response before the last page, which allows the next bottom scroll to
        // request another page.
        isLoadingMore = page >= response.getMessage().getTotalpage();

        // Page 1 comes on the first load and after present(), so it replaces the rows; later pages
        // are appended in the order they arrive.
        if (page == 1) {
            list.clear();
            list.addAll(response.getMessage().getPresentlist());
            adapter.notifyDataSetChanged();

        } else {
            list.addAll(response.getMessage().getPresentlist());
            adapter.notifyDataSetChanged();
        }
    }


}
