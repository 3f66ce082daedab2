/*
 * LinearLayout that, once inflated, collects its direct Button, LinearLayout and TextView children
 * into viewList, makes itself their click listener, and reports each click by the view's position
 * in that list. An optional adapter can refresh each collected view by the same index through
 * reloadView.
 */
package com.dralenex.wanneng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ItemsView extends LinearLayout implements View.OnClickListener {

	// 所有"子"元素的引用
	protected List<View> viewList = new ArrayList<View>();
	// 适配器
	private IItemAdapter iItemAdapter;
	// 响应按钮事件监听器
	private IItemsViewListener iItemsViewListener;


	public interface IItemAdapter {
		void viewAt(View v, int index);
	}

	public interface IItemsViewListener {
		void clickItem(int index, View self);
	}


	
	public ItemsView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ItemsView(Context context) {
		super(context);
	}
	
	public IItemAdapter getAdapter() {
		return iItemAdapter;
	}
	
	public IItemsViewListener getListener() {
		return iItemsViewListener;
	}

	public boolean isMyView(View v) {
		return v instanceof Button || v instanceof LinearLayout || v instanceof TextView;
	}

	@Override
	public void onClick(View v) {
		// With no listener set, clicks are ignored; otherwise a linear search maps the clicked
		// view back to its list index.
		if (iItemsViewListener == null)
			return;
		int l = viewList.size();
		for (int i = 0; i < l; i++) {
			View self = viewList.get(i);
			if (v == self) {
				iItemsViewListener.clickItem(i, self);
			}
		}
	}
	

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only children present at inflation are collected, and other child types are skipped
		// without taking an index: children [ImageView, Button, TextView] give the Button index 0
		// and the TextView index 1.
		int l = this.getChildCount();
		for (int i = 0; i < l; i++) {
			View itemView = this.getChildAt(i);
			if (!isMyView(itemView)) {
				continue;
			}
			viewList.add(itemView);
			itemView.setOnClickListener(this);
		}
	}

    /**
     * 如果有适配器，会根据每个项目的索引重新加载每个项目(按钮,布局或textview)
     */
    public void reloadView() {
        if (iItemAdapter == null)
            return;
        int l = viewList.size();
        for (int i = 0; i < l; i++) {
            View self = viewList.get(i);
            iItemAdapter.viewAt(self, i);
        }
    }

	public void setAdapter(IItemAdapter iia) {
		iItemAdapter = iia;
	}

	public void setListener(IItemsViewListener ir) {
		iItemsViewListener = ir;
	}
}
