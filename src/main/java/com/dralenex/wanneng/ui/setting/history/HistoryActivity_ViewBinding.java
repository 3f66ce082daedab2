/*
 * Connects HistoryActivity's annotated fields and its click handler to views in its layout, and
 * removes those links on unbind. The constructor finds each required view by id inside the source
 * view and casts it into the activity's field. It keeps the two clickable views so their listeners
 * can be removed later. unbind clears the fields and the listeners, and it works only once.
 */
package com.dralenex.wanneng.ui.setting.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  private View imgBackView;
  private View imgCleanView;

  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // When no source view is given, the lookups search the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores rapid repeat taps before passing the clicked view on to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clean, "field 'imgClean' and method 'onViewClicked'");
    target.imgClean = Utils.castView(view, R.id.img_clean, "field 'imgClean'", ImageView.class);
    imgCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.listHistory = Utils.findRequiredViewAsType(source, R.id.list_history, "field 'listHistory'", ListView.class);
  }

  @Override
  public void unbind() {
    HistoryActivity target = this.target;
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgBack = null;
    target.imgClean = null;
    target.listHistory = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
    imgCleanView.setOnClickListener(null);
    imgCleanView = null;
  }
}
