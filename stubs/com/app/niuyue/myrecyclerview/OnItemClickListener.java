/*
 * Stand-in for the niuyue common library's OnItemClickListener: a small working replacement written
 * from this app's callers.
 */
package com.app.niuyue.myrecyclerview;

import android.view.View;
import android.view.ViewGroup;

/**
 * CommonRecycleViewAdapter reports taps on its rows here.
 */
public interface OnItemClickListener<T> {

    /**
     * @param parent   the RecyclerView
     * @param view     the row that was tapped
     * @param t        the row's item
     * @param position the row's adapter position
     */
    void onItemClick(ViewGroup parent, View view, T t, int position);

    /**
     * @return true if the long press was handled
     */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
