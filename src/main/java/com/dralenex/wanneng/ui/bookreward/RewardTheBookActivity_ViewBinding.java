/*
 * Connects the reward activity to its layout by setting each view field from a lookup under a root
 * view and sending btnOk clicks to ok(). unbind undoes both. Each lookup is required:
 * findRequiredViewAsType and findRequiredView throw if the id is missing, and the first also
 * throws if the view has another type, naming the field or method in the message.
 */
package com.dralenex.wanneng.ui.bookreward;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dralenex.wanneng.R;

public class RewardTheBookActivity_ViewBinding implements Unbinder {
  private RewardTheBookActivity target;

  /**
   * Kept so unbind can remove the click listener it sets.
   */
  private View btnOk;

  public RewardTheBookActivity_ViewBinding(RewardTheBookActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public RewardTheBookActivity_ViewBinding(final RewardTheBookActivity target, View source) {
    this.target = target;

    View view;
    target.imageView1 = Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageView1'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.textToolbarTitle = Utils.findRequiredViewAsType(source, R.id.text_toolbar_title, "field 'textToolbarTitle'", TextView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    target.imageView3 = Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageView3'", ImageView.class);
    target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
    target.imageView5 = Utils.findRequiredViewAsType(source, R.id.imageView5, "field 'imageView5'", ImageView.class);
    target.imageView6 = Utils.findRequiredViewAsType(source, R.id.imageView6, "field 'imageView6'", ImageView.class);
    target.tvGoldName = Utils.findRequiredViewAsType(source, R.id.tvGoldName, "field 'tvGoldName'", TextView.class);
    target.tvGoldTake = Utils.findRequiredViewAsType(source, R.id.tvGoldTake, "field 'tvGoldTake'", TextView.class);
    target.etGoldCount = Utils.findRequiredViewAsType(source, R.id.etGoldCount, "field 'etGoldCount'", EditText.class);
    target.tvGoldNameAndCount = Utils.findRequiredViewAsType(source, R.id.tvGoldNameAndCount, "field 'tvGoldNameAndCount'", TextView.class);
    target.tvGoldCount = Utils.findRequiredViewAsType(source, R.id.tvGoldCount, "field 'tvGoldCount'", TextView.class);
    target.etPraise = Utils.findRequiredViewAsType(source, R.id.etPraise, "field 'etPraise'", TextView.class);
    target.tvGoldNumber = Utils.findRequiredViewAsType(source, R.id.tvGoldNumber, "field 'tvGoldNumber'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'ok'");
    btnOk = view;
    // DebouncingOnClickListener ignores a click that comes before the previous one has been
    // handled, so a double tap does not call ok() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  public void unbind() {
    RewardTheBookActivity target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views after unbind; code that uses them
    // afterwards will find null.
    target.imageView1 = null;
    target.imgBack = null;
    target.textToolbarTitle = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
    target.imageView6 = null;
    target.tvGoldName = null;
    target.tvGoldTake = null;
    target.etGoldCount = null;
    target.tvGoldNameAndCount = null;
    target.tvGoldCount = null;
    target.etPraise = null;
    target.tvGoldNumber = null;
    target.recyclerView = null;

    // The listener is removed as well, so the button no longer calls back into the activity.
    btnOk.setOnClickListener(null);
    btnOk = null;
  }
}
