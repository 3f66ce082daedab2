/*
 * Binds BookDownLoadListActivity's views by looking up the required recyclerView and toolbar back
 * button in the source view and wiring the button to target.back() through a debouncing listener.
 * unbind clears those references and the click listener, and it may run only once.
 */
package com.dralenex.wanneng.ui.bookshif;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class BookDownLoadListActivity_ViewBinding implements Unbinder {
  private BookDownLoadListActivity target;

  private View imgToolbarBackView;

  public BookDownLoadListActivity_ViewBinding(BookDownLoadListActivity target) {
    // When no source view is given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public BookDownLoadListActivity_ViewBinding(final BookDownLoadListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_toolbar_back, "method 'back'");
    imgToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    BookDownLoadListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    imgToolbarBackView.setOnClickListener(null);
    imgToolbarBackView = null;
  }
}
