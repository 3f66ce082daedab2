/*
 * Builds the field and click wiring for a ReadingBookActivity: the constructor looks up each view
 * by id in a source tree, casts it to the declared type and stores it in the activity's field, and
 * for three views also installs a debounced listener that forwards clicks to onViewClicked. unbind
 * undoes all of this by clearing every field and detaching the three listeners. An instance is
 * meant to be bound once and unbound once; the target field doubles as the "still bound" marker.
 */
package com.dralenex.wanneng.ui.readingbook.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

/**
 * Binds ReadingBookActivity's 17 views and routes three of them to onViewClicked.
 */
public class ReadingBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it, and a second unbind sees null and throws.
   */
  private ReadingBookActivity target;

  /**
   * The three clickable views are kept here because unbind nulls the activity's fields first and
   * still needs these references to remove the listeners.
   */
  private View llInvertedPositiveView;

  private View chapterlistReverseBtnView;

  private View btnDownloadSectionView;

  public ReadingBookActivity_ViewBinding(ReadingBookActivity target) {
    // Uses the window's decor view as the source, so any id in the activity's whole view tree can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public ReadingBookActivity_ViewBinding(final ReadingBookActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another class; the quoted description names the field in that message.
    target.flReadWidget = Utils.findRequiredViewAsType(source, R.id.flReadWidget, "field 'flReadWidget'", FrameLayout.class);
    target.llBookReadTop = Utils.findRequiredViewAsType(source, R.id.llBookReadTop, "field 'llBookReadTop'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.rlBookreadRoot = Utils.findRequiredViewAsType(source, R.id.rl_bookread_root, "field 'rlBookreadRoot'", FrameLayout.class);
    target.llBookReadBottom = Utils.findRequiredViewAsType(source, R.id.llBookReadBottom, "field 'llBookReadBottom'", LinearLayout.class);
    target.tvBookReadToc = Utils.findRequiredViewAsType(source, R.id.tvBookReadToc, "field 'tvBookReadToc'", TextView.class);
    target.tvBookReadSettings = Utils.findRequiredViewAsType(source, R.id.tvBookReadSettings, "field 'tvBookReadSettings'", TextView.class);
    target.tvBookReadDownload = Utils.findRequiredViewAsType(source, R.id.tvBookReadDownload, "field 'tvBookReadDownload'", TextView.class);
    target.tvBookReadReward = Utils.findRequiredViewAsType(source, R.id.tvBookReadReward, "field 'tvBookReadReward'", TextView.class);
    target.lvCatalog = Utils.findRequiredViewAsType(source, R.id.lv_catalog, "field 'lvCatalog'", ListView.class);
    // The view is looked up first and cast separately because it is used twice: once as the
    // field's value and once as the click source.
    view = Utils.findRequiredView(source, R.id.ll_inverted_positive, "field 'llInvertedPositive' and method 'onViewClicked'");
    target.llInvertedPositive = Utils.castView(view, R.id.ll_inverted_positive, "field 'llInvertedPositive'", LinearLayout.class);
    llInvertedPositiveView = view;
    // A DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
    // reaches onViewClicked once; the view passed on lets the activity tell the three sources
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chapterlist_reverse_btn, "field 'chapterlistReverseBtn' and method 'onViewClicked'");
    target.chapterlistReverseBtn = Utils.castView(view, R.id.chapterlist_reverse_btn, "field 'chapterlistReverseBtn'", Button.class);
    chapterlistReverseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_download_section, "field 'btnDownloadSection' and method 'onViewClicked'");
    target.btnDownloadSection = Utils.castView(view, R.id.btn_download_section, "field 'btnDownloadSection'", Button.class);
    btnDownloadSectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvBookReadSource = Utils.findRequiredViewAsType(source, R.id.tvBookReadSource, "field 'tvBookReadSource'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReadingBookActivity target = this.target;
    // Guards against a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flReadWidget = null;
    target.llBookReadTop = null;
    target.ivBack = null;
    target.rlBookreadRoot = null;
    target.llBookReadBottom = null;
    target.tvBookReadToc = null;
    target.tvBookReadSettings = null;
    target.tvBookReadDownload = null;
    target.tvBookReadReward = null;
    target.lvCatalog = null;
    target.llInvertedPositive = null;
    target.chapterlistReverseBtn = null;
    target.btnDownloadSection = null;
    target.navView = null;
    target.drawerLayout = null;
    target.tvBookReadSource = null;
    target.progressBar = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // views no longer keep it reachable.
    llInvertedPositiveView.setOnClickListener(null);
    llInvertedPositiveView = null;
    chapterlistReverseBtnView.setOnClickListener(null);
    chapterlistReverseBtnView = null;
    btnDownloadSectionView.setOnClickListener(null);
    btnDownloadSectionView = null;
  }
}
