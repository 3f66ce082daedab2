/*
 * Binds the three tab TextViews of MainHomeActivity by id and clears them again on unbind.
 */
package com.dralenex.wanneng.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class MainHomeActivity_ViewBinding implements Unbinder {
  private MainHomeActivity target;

  public MainHomeActivity_ViewBinding(MainHomeActivity target) {
    // With no root view given, lookup starts at the window's decor view, so the activity's content
    // must be in place before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MainHomeActivity_ViewBinding(MainHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView.
    target.tvHome = Utils.findRequiredViewAsType(source, R.id.tvHome, "field 'tvHome'", TextView.class);
    target.tvBook = Utils.findRequiredViewAsType(source, R.id.tvBook, "field 'tvBook'", TextView.class);
    target.tvMine = Utils.findRequiredViewAsType(source, R.id.tvMine, "field 'tvMine'", TextView.class);
  }

  @Override
  public void unbind() {
    MainHomeActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHome = null;
    target.tvBook = null;
    target.tvMine = null;
  }
}
