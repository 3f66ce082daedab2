/*
 * Connects BookStoreFragment's tab layout, pager and search button to its fields and routes
 * search-button clicks to onViewClicked; unbind reverses both steps. The search button is looked
 * up once as a plain View, so the same object is cast into the field and kept for removing its
 * listener later.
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

public class BookStoreFragment_ViewBinding implements Unbinder {
  private BookStoreFragment target;

  /**
   * Kept so unbind can detach the click listener after the fragment's field has been cleared.
   */
  private View btnToolbarSearchView;

  public BookStoreFragment_ViewBinding(final BookStoreFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPagerBookStore = Utils.findRequiredViewAsType(source, R.id.viewPager_book_store, "field 'viewPagerBookStore'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_toolbar_search, "field 'btnToolbarSearch' and method 'onViewClicked'");
    target.btnToolbarSearch = Utils.castView(view, R.id.btn_toolbar_search, "field 'btnToolbarSearch'", ImageButton.class);
    btnToolbarSearchView = view;
    // Rapid repeated taps are filtered by DebouncingOnClickListener before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BookStoreFragment target = this.target;
    // Throws on a second call, since target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPagerBookStore = null;
    target.btnToolbarSearch = null;

    // Removing the listener drops the view's reference to the fragment, which the anonymous class
    // holds through the final target.
    btnToolbarSearchView.setOnClickListener(null);
    btnToolbarSearchView = null;
  }
}
