/*
 * Finds BookDetailActivity's views by id in a source view and stores them in its fields; five of
 * them also get click listeners that call back into the activity. Those five views are kept in
 * their own fields so that unbind can take the listeners off again. unbind nulls every field and
 * throws if it is called a second time.
 */
package com.dralenex.wanneng.ui.bookdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

/**
 * Binds BookDetailActivity's 17 views; four of them go to onViewClicked, llNewChapter to
 * gotoLastChapter.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind; null afterwards is how a second unbind is detected.
   */
  private BookDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View toolbarView;

  private View bookChapterListView;

  private View readButtonView;

  private View followButtonView;

  private View llNewChapterView;

  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the window's decor view, so the activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // The text names the field and method in the error Butter Knife raises when the id is not in
    // the layout.
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onViewClicked'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    toolbarView = view;
    // A debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a listener are found and cast in one step, so no view reference is kept for
    // them.
    target.imgView = Utils.findRequiredViewAsType(source, R.id.imgView, "field 'imgView'", ImageView.class);
    target.bookName = Utils.findRequiredViewAsType(source, R.id.book_name, "field 'bookName'", TextView.class);
    target.authorName = Utils.findRequiredViewAsType(source, R.id.author_name, "field 'authorName'", TextView.class);
    target.bookSort = Utils.findRequiredViewAsType(source, R.id.book_sort, "field 'bookSort'", TextView.class);
    target.bookInfo = Utils.findRequiredViewAsType(source, R.id.book_info, "field 'bookInfo'", TextView.class);
    target.imgBookFinish = Utils.findRequiredViewAsType(source, R.id.img_book_finish, "field 'imgBookFinish'", TextView.class);
    target.imgBookProgress = Utils.findRequiredViewAsType(source, R.id.img_book_progress, "field 'imgBookProgress'", TextView.class);
    target.updateTime = Utils.findRequiredViewAsType(source, R.id.update_time, "field 'updateTime'", TextView.class);
    target.newChapter = Utils.findRequiredViewAsType(source, R.id.new_chapter, "field 'newChapter'", TextView.class);
    target.bookDes = Utils.findRequiredViewAsType(source, R.id.book_des, "field 'bookDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.book_chapter_list, "field 'bookChapterList' and method 'onViewClicked'");
    target.bookChapterList = Utils.castView(view, R.id.book_chapter_list, "field 'bookChapterList'", LinearLayout.class);
    bookChapterListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.read_button, "field 'readButton' and method 'onViewClicked'");
    target.readButton = Utils.castView(view, R.id.read_button, "field 'readButton'", TextView.class);
    readButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_button, "field 'followButton' and method 'onViewClicked'");
    target.followButton = Utils.castView(view, R.id.follow_button, "field 'followButton'", TextView.class);
    followButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This one calls gotoLastChapter, which takes no view argument, unlike the four onViewClicked
    // listeners.
    view = Utils.findRequiredView(source, R.id.llNewChapter, "field 'llNewChapter' and method 'gotoLastChapter'");
    target.llNewChapter = Utils.castView(view, R.id.llNewChapter, "field 'llNewChapter'", LinearLayout.class);
    llNewChapterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLastChapter();
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.imgHeaderBg = Utils.findRequiredViewAsType(source, R.id.img_header_bg, "field 'imgHeaderBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the views are still nulled.
    BookDetailActivity target = this.target;
    // A second unbind fails loudly instead of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even while the activity object lives on.
    target.toolbar = null;
    target.imgView = null;
    target.bookName = null;
    target.authorName = null;
    target.bookSort = null;
    target.bookInfo = null;
    target.imgBookFinish = null;
    target.imgBookProgress = null;
    target.updateTime = null;
    target.newChapter = null;
    target.bookDes = null;
    target.bookChapterList = null;
    target.readButton = null;
    target.followButton = null;
    target.llNewChapter = null;
    target.scrollView = null;
    target.imgHeaderBg = null;

    // Each listener captures target, so removing it breaks the link from view back to activity.
    toolbarView.setOnClickListener(null);
    toolbarView = null;
    bookChapterListView.setOnClickListener(null);
    bookChapterListView = null;
    readButtonView.setOnClickListener(null);
    readButtonView = null;
    followButtonView.setOnClickListener(null);
    followButtonView = null;
    llNewChapterView.setOnClickListener(null);
    llNewChapterView = null;
  }
}
