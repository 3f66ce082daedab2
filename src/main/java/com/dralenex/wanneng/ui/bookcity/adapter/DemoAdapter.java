/*
 * Builds a recommendation page from one NewRecommendBean as exactly seven fixed rows: a banner
 * carousel at row 0, vertical lists at rows 1, 3 and 5, horizontal strips at rows 2 and 4, and a
 * list of finished books at row 6. getItemViewType maps each position to one of four layouts, and
 * onCreateViewHolder inflates the matching holder. onBindViewHolder then uses the position again
 * to pick both the section title and the bean list, and builds a fresh nested adapter on every
 * bind. Every tap, in whichever section, opens BookDetailActivity with a "book_id" string, so the
 * context must be a BaseActivity.
 */
package com.dralenex.wanneng.ui.bookcity.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseActivity;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.ui.bookdetail.BookDetailActivity;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.jude.rollviewpager.OnItemClickListener;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.ColorPointHintView;

public class DemoAdapter extends RecyclerView.Adapter {
    /**
     * View-type keys shared by getItemViewType and the switch in onCreateViewHolder. Several rows
     * share one key and differ only in what onBindViewHolder puts in them.
     */
    private static final int BANNER = 0;
    private static final int LIST = 1;
    private static final int HORIZE = 2;
    private static final int VIST = 3;
    private Context context;
    private NewRecommendBean bean;

    public DemoAdapter(Context context, NewRecommendBean bean) {
        this.context = context;
        this.bean=bean;
    }

    @Override
    public int getItemViewType(int position) {
        // Rows 1, 3 and 5 all map to LIST, and rows 2 and 4 both map to HORIZE. Which data each
        // row shows is decided later by position, not by type.
        if(position==0){
            return BANNER;
        }else if(position==1){
            return LIST;
        }else if(position==2){
            return HORIZE;
        }else if(position==3){
            return LIST;
        }else if(position==4){
            return HORIZE;
        }else if(position==5){
            return LIST;
        }else if(position==6){
            return VIST;
        }

        // RecyclerView.Adapter's default returns 0, which equals BANNER. With getItemCount fixed
        // at 7, positions 0 to 6 are all handled above, so this line is not reached.
        return super.getItemViewType(position);
    }

    @Override
    //创建加载的布局类型
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // holder stays null for a view type outside the four constants. getItemViewType produces
        // only those four.
        RecyclerView.ViewHolder holder = null;
        View view = null;
        switch (viewType) {
            case BANNER:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_banner, parent, false);
                holder = new BannerViewHolder(view);
                break;
            case LIST:
                // LIST and HORIZE inflate with a null parent, so their root layout params are not
                // applied. BANNER and VIST pass parent without attaching, which keeps them.
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, null,false);
                holder = new ListViewHolder(view);
                break;
            // HORIZE reuses the vertical list layout. It differs only in the horizontal
            // LinearLayoutManager set during binding.
            case HORIZE:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, null, false);
                holder = new HorizeViewHolder(view);
                break;
            case VIST:
                view = LayoutInflater.from(context).inflate(R.layout.item_recommend_list, parent, false);
                holder = new VistViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each holder is an instance of exactly one of these classes, so only one of the following
        // blocks runs for a given bind.
        if (holder instanceof BannerViewHolder) {
            BannerViewHolder bannerViewHolder = (BannerViewHolder) holder;
            // Slides advance every 3000 ms, and each transition animates for 500 ms.
            bannerViewHolder.pagerView.setPlayDelay(3000);
            bannerViewHolder.pagerView.setAnimationDurtion(500);

          // A new banner adapter is created and attached on every bind of row 0, fed from the
          // bean's banner list.
          HomeBannerAdapter homeBannerAdapter=new HomeBannerAdapter(context);
            homeBannerAdapter.setList(bean.getMessage().getAppIndexBannerList());
            bannerViewHolder.pagerView.setAdapter(homeBannerAdapter);//显示的数据类型需要一致
            bannerViewHolder.pagerView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Bundle b=new Bundle();
                    b.putString("book_id",""+bean.getMessage().getAppIndexBannerList().get(position).getBid());
                    Log.e("exl", "6 DemoAdapter put bid :" + bean.getMessage().getAppIndexBannerList().get(position).getBid());

                    ((BaseActivity)context).startActivity(BookDetailActivity.class,b);
                }
            });
            // Page indicator dots are drawn white and gray.
            bannerViewHolder.pagerView.setHintView(new ColorPointHintView(context, Color.WHITE, Color.GRAY));
        }
        //配置数据和下面的数据
        if (holder instanceof ListViewHolder) {
            ListViewHolder listViewHolder = (ListViewHolder) holder;
            listViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            HotListAdapter adapter = null;

            // Row 1 shows the hot list, row 3 reuses the banner list, and row 5 shows the god
            // list, each with its own title string.
            if(position==1){
                listViewHolder.title.setText(context.getString(R.string.exl_rementuijian));
                adapter = new HotListAdapter(bean.getMessage().getAppIndexHotList(), context);
            }else if(position==3){
                listViewHolder.title.setText(context.getString(R.string.exl_xinshutuijian));
                adapter = new HotListAdapter(bean.getMessage().getAppIndexBannerList(), context);
            }else if(position==5){
                listViewHolder.title.setText(context.getString(R.string.exl_viptuijian));
                adapter = new HotListAdapter(bean.getMessage().getAppIndexGodList(), context);
            }
            // adapter would stay null for any other position, but only rows 1, 3 and 5 are given
            // the LIST type.
            listViewHolder.recyclerView.setAdapter(adapter);

        }

        if (holder instanceof HorizeViewHolder) {
            HorizeViewHolder horizeViewHolder = (HorizeViewHolder) holder;
            BookVerticaSortAdapter adapter = null;
            // Row 2 shows the god list and row 4 the editor list. Row 2 and row 5 therefore show
            // the same books, one in a horizontal strip and one in a vertical list.
            if(position==2){
                horizeViewHolder.title.setText(context.getString(R.string.exl_dashentuijian));
                adapter = new BookVerticaSortAdapter(bean.getMessage().getAppIndexGodList(),context);
            }else if(position==4){
                horizeViewHolder.title.setText(context.getString(R.string.exl_bianjituijian));
                adapter = new BookVerticaSortAdapter(bean.getMessage().getAppIndexEditorList(),context);
            }

            // Horizontal orientation, not reversed, so the strip scrolls sideways from the first
            // book.
            horizeViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            horizeViewHolder.recyclerView.setAdapter(adapter);
        }

        if (holder instanceof VistViewHolder) {
            VistViewHolder vistViewHolder = (VistViewHolder) holder;
            vistViewHolder.title.setText(context.getString(R.string.exl_wanbentuijian));
            vistViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The finished-book row uses an inline adapter that reads
            // bean.getMessage().getAppIndexFinishList() again on every call instead of keeping a
            // reference to the list.
            RecyclerView.Adapter adapter = new RecyclerView.Adapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return new FinishHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_book_list_item, parent, false));
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                    FinishHolder holder=(FinishHolder)viewHolder;
                    // Here position is the item index inside the finish list, not the outer row
                    // index.
                    holder.text_book_auther.setText(bean.getMessage().getAppIndexFinishList().get(position).getAuthor());
                    holder.text_book_name.setText(bean.getMessage().getAppIndexFinishList().get(position).getBookname());
                    holder.text_book_intro.setText(bean.getMessage().getAppIndexFinishList().get(position).getDescription());
                    ImageLoadUtils.baseLoad(context,bean.getMessage().getAppIndexFinishList().get(position).getLitpic(),holder.img_book_cover);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle=new Bundle();
                            // The click reads the finish list again at tap time, using the
                            // position captured when this item was bound.
                            bundle.putString("book_id",""+bean.getMessage().getAppIndexFinishList().get(position).getBid());
                            Log.e("exl", "7 DemoAdapter put bid :" + bean.getMessage().getAppIndexFinishList().get(position).getBid());

                            ((BaseActivity)context).startActivity(BookDetailActivity.class,bundle);
                        }
                    });

                }

                @Override
                public int getItemCount() {
                    // The inner item count follows the finish list's size. The list must be
                    // non-null once this row is shown.
                    return bean.getMessage().getAppIndexFinishList().size();
                }
            };
            vistViewHolder.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 7 whatever the bean holds. Only the nested adapters' counts
        // depend on the data.
        return 7;
    }

    /**
     * The holders are non-static inner classes, so each keeps a reference to this adapter.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {
        //自定义的轮播页的控件
        RollPagerView pagerView;
        public BannerViewHolder(View view) {
            super(view);
            pagerView = view.findViewById(R.id.roll_view_pager);
        }
    }

    class VistViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView title;

        public VistViewHolder(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.recyclerView);
            title = view.findViewById(R.id.title);
        }
    }

    class HorizeViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView title;

        public HorizeViewHolder(View view) {
            super(view);
            recyclerView = view.findViewById(R.id.recyclerView);
            title = view.findViewById(R.id.title);
        }
    }

    class ListViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView title;

        public ListViewHolder(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.recyclerView);
            title = view.findViewById(R.id.title);
        }
    }

    /**
     * Used only by the inline finished-book adapter. Its itemView field shadows ViewHolder's own
     * and holds the same view.
     */
    class FinishHolder extends RecyclerView.ViewHolder {
        View itemView;
        TextView text_book_auther;
        TextView text_book_name;
        TextView text_book_intro;
        ImageView img_book_cover;
        public FinishHolder(View view) {
            super(view);
            this.itemView=view;
            text_book_auther = view.findViewById(R.id.text_book_auther);
            text_book_name = view.findViewById(R.id.text_book_name);
            text_book_intro = view.findViewById(R.id.text_book_intro);
            img_book_cover = view.findViewById(R.id.img_book_cover);
        }
    }
}
