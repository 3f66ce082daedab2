package com.dralenex.wanneng.ui.bookcity.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class NewRecommendFragment_ViewBinding implements Unbinder {
  private NewRecommendFragment target;

  @UiThread
  public NewRecommendFragment_ViewBinding(NewRecommendFragment target, View source) {
    this.target = target;

    // Each lookup raises an error quoting its field text when the id is absent or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewRecommendFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, these fields are null, so fragment code must not touch them until the fragment
    // is bound again.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
