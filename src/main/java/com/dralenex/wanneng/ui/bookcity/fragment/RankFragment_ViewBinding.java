/*
 * Connects RankFragment's network error view, list and progress bar to its fields, and routes taps
 * on the error view to onViewClicked. unbind nulls the fields and detaches that listener, and it
 * may run once per binding, since a second call throws IllegalStateException.
 */
package com.dralenex.wanneng.ui.bookcity.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class RankFragment_ViewBinding implements Unbinder {
  private RankFragment target;

  /**
   * networkErrorView keeps the network_error view so unbind can detach its click listener.
   */
  private View networkErrorView;

  @UiThread
  public RankFragment_ViewBinding(final RankFragment target, View source) {
    this.target = target;

    View view;
    // The text names both the field and the click method and is used in the error raised when the
    // id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.network_error, "field 'networkError' and method 'onViewClicked'");
    // castView checks that the found view is a LinearLayout before it is assigned to the field.
    target.networkError = Utils.castView(view, R.id.network_error, "field 'networkError'", LinearLayout.class);
    networkErrorView = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a fast double
    // tap does not start two retries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", RecyclerView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    RankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.networkError = null;
    target.mListView = null;
    target.progress_bar = null;

    // The anonymous listener captures target, so clearing it stops the view from keeping the
    // fragment reachable.
    networkErrorView.setOnClickListener(null);
    networkErrorView = null;
  }
}
