/*
 * Fills ClassifyFragment's two RecyclerViews and its SwipeRefreshLayout from the layout views with
 * matching ids, and nulls those fields again on unbind.
 */
package com.dralenex.wanneng.ui.bookcity.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class ClassifyFragment_ViewBinding implements Unbinder {
  private ClassifyFragment target;

  @UiThread
  public ClassifyFragment_ViewBinding(ClassifyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType raises an error that quotes this field text when the id is missing or
    // the view is not a RecyclerView.
    target.rcCalList = Utils.findRequiredViewAsType(source, R.id.rcCalList, "field 'rcCalList'", RecyclerView.class);
    target.rcBookList = Utils.findRequiredViewAsType(source, R.id.rcBookList, "field 'rcBookList'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyFragment target = this.target;
    // A binding can be unbound only once: the first call nulls target, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rcCalList = null;
    target.rcBookList = null;
    target.swipeRefreshLayout = null;
  }
}
