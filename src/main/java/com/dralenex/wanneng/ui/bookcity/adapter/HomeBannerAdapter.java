/*
 * Feeds banner pages to a RollPagerView. Each page shows a book's name, author and description,
 * plus its cover loaded twice: once blurred into rl_image and once plain into the cover view.
 * setList supplies the books and notifies the pager. Until it is called, getCount reports zero
 * pages.
 */
package com.dralenex.wanneng.ui.bookcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.bean.NewRecommendBean;
import com.dralenex.wanneng.utils.ImageLoadUtils;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;

import java.util.List;

public class HomeBannerAdapter extends StaticPagerAdapter {
    private List<NewRecommendBean.MessageBean.BookBean> list;
    private Context context;

    public HomeBannerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // list is non-null here, because getCount returns 0 without it. position runs from 0 to
        // getCount() - 1.
        final NewRecommendBean.MessageBean.BookBean bean = list.get(position);
        //自定义的轮播页面视图
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.layout_book_viewpager_item, container, false);
        TextView text_book_name = view.findViewById(R.id.text_book_name);
        TextView text_book_auther = view.findViewById(R.id.text_book_auther);
        TextView text_book_intro = view.findViewById(R.id.text_book_intro);
        ImageView img_book_cover = view.findViewById(R.id.img_book_cover);
        ImageView rl_image = view.findViewById(R.id.rl_image);
        //为属性赋值
        text_book_name.setText(bean.getBookname());
        text_book_auther.setText(bean.getAuthor());
        text_book_intro.setText(bean.getDescription());
        // The same litpic URL drives both images, blurred in one and plain in the other.
        ImageLoadUtils.blur(context,bean.getLitpic(),rl_image);
        ImageLoadUtils.baseLoad(context,bean.getLitpic(),img_book_cover);
        return view;
    }

    @Override
    public int getCount() {
        // A null list means no pages, so getView is never asked for a book before setList has run.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public void setList(List<NewRecommendBean.MessageBean.BookBean> list) {
        this.list = list;
        // Notifies the pager so that existing pages are rebuilt from the new list.
        notifyDataSetChanged();
    }
}
