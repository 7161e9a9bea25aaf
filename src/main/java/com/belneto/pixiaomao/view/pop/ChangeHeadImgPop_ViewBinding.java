/*
 * Binds ChangeHeadImgPop's fields to views inside the popup itself, which serves as both target
 * and search root. It routes taps on bt_photo, bg_imgs and bt_back to the popup's onViewClicked,
 * passing the tapped view. parent gets a field but no listener. unbind clears the four fields and
 * the three listeners once; a second call throws.
 */
package com.belneto.pixiaomao.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class ChangeHeadImgPop_ViewBinding implements Unbinder {
  private ChangeHeadImgPop target;

  private View btPhotoView;

  private View bgImgsView;

  private View btBackView;

  public ChangeHeadImgPop_ViewBinding(ChangeHeadImgPop target) {
    // Searching from the popup itself means its inflated layout must already hang under it, as it
    // does when onCreate binds.
    this(target, target);
  }

  public ChangeHeadImgPop_ViewBinding(final ChangeHeadImgPop target, View source) {
    this.target = target;

    View view;
    // If any required id is missing or has the wrong type, binding throws here and names the field
    // in the message.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_photo, "field 'btPhoto' and method 'onViewClicked'");
    target.btPhoto = Utils.castView(view, R.id.bt_photo, "field 'btPhoto'", TextView.class);
    // Each clickable view is saved so unbind can detach its listener once the target's fields are
    // null.
    btPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three buttons share one handler, and the view passed in is how the popup tells them
        // apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bg_imgs, "field 'bgImgs' and method 'onViewClicked'");
    target.bgImgs = Utils.castView(view, R.id.bg_imgs, "field 'bgImgs'", TextView.class);
    bgImgsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeHeadImgPop target = this.target;
    // Clearing target first makes a repeated unbind throw instead of dereferencing the saved views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.btPhoto = null;
    target.bgImgs = null;
    target.btBack = null;

    // Listeners are detached through the saved views, because the popup's own fields were nulled
    // just above.
    btPhotoView.setOnClickListener(null);
    btPhotoView = null;
    bgImgsView.setOnClickListener(null);
    bgImgsView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
