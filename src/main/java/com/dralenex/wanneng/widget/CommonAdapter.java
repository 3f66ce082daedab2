/*
 * A ListView adapter that builds every row from the one layout id given to the constructor.
 * getView asks ViewHolder for the recycled row's holder, or for a newly inflated row, then passes
 * that holder and the item at the position to the subclass's convert. Rows come from the list
 * handed to setDatas, which is kept by reference.
 */
package com.dralenex.wanneng.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dralenex.wanneng.utils.ViewHolder;

import java.util.List;

/**
 * ListView adapter whose rows are inflated from one layout; subclasses fill a row in convert.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {
    protected Context mContext;
    private final int mLayoutId;
    /**
     * Stays null until setDatas is called; getCount reports 0 while it is null.
     */
    private List<T> mDatas;

    public CommonAdapter(Context context, int layoutId) {
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    /**
     * Shows datas (kept, not copied) and redraws; null shows no rows.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With no list set this gives 0 rows, so the ListView asks for no row and getItem is not
        // reached.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        // Needs a list to be set and 0 <= position < size, or the list's get throws.
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so an id names a different item once the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mLayoutId);
        // convert runs for recycled rows too, so it must set every view it uses, or the last
        // item's values stay shown.
        convert(holder, getItem(position), position, holder.getConvertView());
        return holder.getConvertView();
    }

    public abstract void convert(ViewHolder holder, T item, int position, View convertView);
}
