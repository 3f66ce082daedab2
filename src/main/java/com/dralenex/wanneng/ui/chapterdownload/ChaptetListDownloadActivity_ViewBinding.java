/*
 * Wires the activity's view fields and click methods to its layout. The constructor finds each
 * required view by id, casts it into the matching field on the activity and installs click
 * listeners that call buttonDownLoadClick, tvAllSelect and back. unbind clears those fields and
 * listeners, and the view references kept in this class exist only so unbind can reach them.
 */
package com.dralenex.wanneng.ui.chapterdownload;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class ChaptetListDownloadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private ChaptetListDownloadActivity target;

  private View buttonDownLoadView;

  private View tvAllSelectView;

  private View textToolbarTitleView;

  public ChaptetListDownloadActivity_ViewBinding(ChaptetListDownloadActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChaptetListDownloadActivity_ViewBinding(final ChaptetListDownloadActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field when the id is missing or the view has
    // another type.
    target.rcChapterList = Utils.findRequiredViewAsType(source, R.id.rcChapterList, "field 'rcChapterList'", RecyclerView.class);
    target.tvSelecCount = Utils.findRequiredViewAsType(source, R.id.tvSelecCount, "field 'tvSelecCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvGold = Utils.findRequiredViewAsType(source, R.id.tvGold, "field 'tvGold'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buttonDownLoad, "field 'buttonDownLoad' and method 'buttonDownLoadClick'");
    target.buttonDownLoad = Utils.castView(view, R.id.buttonDownLoad, "field 'buttonDownLoad'", Button.class);
    buttonDownLoadView = view;
    // The debouncing listener filters out rapid repeat taps, so one burst of clicks does not start
    // several download attempts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.buttonDownLoadClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAllSelect, "field 'tvAllSelect' and method 'tvAllSelect'");
    target.tvAllSelect = Utils.castView(view, R.id.tvAllSelect, "field 'tvAllSelect'", TextView.class);
    tvAllSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvAllSelect();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The toolbar title is bound only for its click, to close the screen, and has no field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.text_toolbar_title, "method 'back'");
    textToolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ChaptetListDownloadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the check above rejects any later call.
    this.target = null;

    target.rcChapterList = null;
    target.tvSelecCount = null;
    target.tvPrice = null;
    target.tvGold = null;
    target.buttonDownLoad = null;
    target.tvAllSelect = null;
    target.progressBar = null;

    // Listeners are detached so the views no longer hold references back to the activity.
    buttonDownLoadView.setOnClickListener(null);
    buttonDownLoadView = null;
    tvAllSelectView.setOnClickListener(null);
    tvAllSelectView = null;
    textToolbarTitleView.setOnClickListener(null);
    textToolbarTitleView = null;
  }
}
