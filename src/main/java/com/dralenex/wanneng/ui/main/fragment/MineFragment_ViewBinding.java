/*
 * Attaches a click listener to each of MineFragment's three buttons, all calling onViewClicked
 * with the clicked view so the fragment can switch on its id. No fragment fields are set; the
 * views are held here only so unbind can remove their listeners.
 */
package com.dralenex.wanneng.ui.main.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View mineHistoryView;

  private View actionSettingsView;

  private View btnToolbarSearchView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // view is reused for each lookup, and each result is copied to its own field before the next
    // lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.mine_history, "method 'onViewClicked'");
    mineHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, which onViewClicked needs for its getId switch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_settings, "method 'onViewClicked'");
    actionSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toolbar_search, "method 'onViewClicked'");
    btnToolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is cleared directly because there are no fragment fields to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    mineHistoryView.setOnClickListener(null);
    mineHistoryView = null;
    actionSettingsView.setOnClickListener(null);
    actionSettingsView = null;
    btnToolbarSearchView.setOnClickListener(null);
    btnToolbarSearchView = null;
  }
}
