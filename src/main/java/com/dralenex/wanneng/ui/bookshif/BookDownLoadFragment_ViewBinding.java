package com.dralenex.wanneng.ui.bookshif;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

/**
 * Butter Knife binder for the downloaded-books grid. unbind clears the field and throws if called
 * a second time.
 */
public class BookDownLoadFragment_ViewBinding implements Unbinder {
  private BookDownLoadFragment target;

  public BookDownLoadFragment_ViewBinding(BookDownLoadFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookDownLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
