/*
 * Supplies fragment pages and their titles to a tabbed pager through the base adapter, and builds
 * a custom tab view for each page from the title list.
 */
package com.dralenex.wanneng.ui.bookcity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dralenex.wanneng.R;
import com.dralenex.wanneng.app.BaseFragmentAdapter;

import java.util.List;

public class BookStoreAdapter  extends BaseFragmentAdapter {
    private Context context;
    public BookStoreAdapter(FragmentManager fm, List<Fragment> data,List<String> mTitles) {
        super(fm, data,mTitles);
    }
    /**
     * Only this constructor stores a context, and getTabView inflates and reads resources through
     * it, so tab views can be built only by adapters made here.
     */
    public BookStoreAdapter(FragmentManager fm, List<Fragment> data,List<String> mTitles, Context context) {
        super(fm, data,mTitles);
        this.context=context;
    }
    /**
     * 设置顶部标题样式
     *
     * @param position
     * @return
     */
    public View getTabView(final int position) {
        View  view = LayoutInflater.from(context).inflate(R.layout.custom_tab, null);
        TextView   tv =  view.findViewById(R.id.news_title);
        // Only the tab at index 3 gets the accent colour; every other tab keeps whatever colour
        // the custom_tab layout gives it.
        if(position==3){
            tv.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }
        // mTitles is held by the base adapter, so position must be a valid index into that list.
        tv.setText(mTitles.get(position));
        return view;
    }


}
