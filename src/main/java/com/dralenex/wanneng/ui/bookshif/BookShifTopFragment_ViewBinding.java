/*
 * Binds BookShifTopFragment's required pullLoadMoreRecyclerView from the given source view, and
 * unbind clears it; a second unbind throws because target is already null.
 */
package com.dralenex.wanneng.ui.bookshif;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class BookShifTopFragment_ViewBinding implements Unbinder {
  private BookShifTopFragment target;

  public BookShifTopFragment_ViewBinding(BookShifTopFragment target, View source) {
    this.target = target;

    // The lookup is required, so a layout without this id fails at binding time rather than later.
    target.pullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'pullLoadMoreRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookShifTopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullLoadMoreRecyclerView = null;
  }
}
