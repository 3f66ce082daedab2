/*
 * Binds ShelfFragment's TabLayout, ViewPager and search ImageButton from the given root view and
 * sends debounced search clicks to onViewClicked. unbind clears the three fields and the listener,
 * and may be called only once per binding.
 */
package com.dralenex.wanneng.ui.main.fragment;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;
import com.google.android.material.tabs.TabLayout;

public class ShelfFragment_ViewBinding implements Unbinder {
  private ShelfFragment target;

  /**
   * Held apart from the fragment's btnToolbarSearch field so the listener can still be removed
   * after that field is nulled.
   */
  private View btnToolbarSearchView;

  public ShelfFragment_ViewBinding(final ShelfFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerBookStore = Utils.findRequiredViewAsType(source, R.id.viewPager_book_store, "field 'viewPagerBookStore'", ViewPager.class);
    // The error text names both the field and the method, since this one view serves both.
    view = Utils.findRequiredView(source, R.id.btn_toolbar_search, "field 'btnToolbarSearch' and method 'onViewClicked'");
    // castView throws if the view with this id is not an ImageButton.
    target.btnToolbarSearch = Utils.castView(view, R.id.btn_toolbar_search, "field 'btnToolbarSearch'", ImageButton.class);
    btnToolbarSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShelfFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerBookStore = null;
    target.btnToolbarSearch = null;

    // Clearing the listener stops the view from referring to the fragment through the anonymous
    // class.
    btnToolbarSearchView.setOnClickListener(null);
    btnToolbarSearchView = null;
  }
}
