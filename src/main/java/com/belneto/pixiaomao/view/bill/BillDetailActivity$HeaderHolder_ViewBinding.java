/*
 * Fills the six header views of BillDetailActivity.HeaderHolder by looking up each id under the
 * given root view and casting the view to the field's type; unbind clears those fields again. Each
 * description string passed to findRequiredViewAsType names the field in the error thrown when its
 * id is missing, so the root must contain all six views. No click listeners are attached, so
 * unbind only nulls fields, and calling it twice throws IllegalStateException.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;

public class BillDetailActivity$HeaderHolder_ViewBinding implements Unbinder {
  private BillDetailActivity.HeaderHolder target;

  @UiThread
  public BillDetailActivity$HeaderHolder_ViewBinding(BillDetailActivity.HeaderHolder target,
      View source) {
    this.target = target;

    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", RoundedImageView.class);
    target.headerTvTitle = Utils.findRequiredViewAsType(source, R.id.header_tv_title, "field 'headerTvTitle'", TextView.class);
    target.headerTvAuthor = Utils.findRequiredViewAsType(source, R.id.header_tv_author, "field 'headerTvAuthor'", TextView.class);
    target.headerTvCreatetime = Utils.findRequiredViewAsType(source, R.id.header_tv_createtime, "field 'headerTvCreatetime'", TextView.class);
    target.headerTvUpdatetime = Utils.findRequiredViewAsType(source, R.id.header_tv_updatetime, "field 'headerTvUpdatetime'", TextView.class);
    target.headerTvDes = Utils.findRequiredViewAsType(source, R.id.header_tv_des, "field 'headerTvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity.HeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target is what makes a second unbind fail the check above.
    this.target = null;

    target.headerImg = null;
    target.headerTvTitle = null;
    target.headerTvAuthor = null;
    target.headerTvCreatetime = null;
    target.headerTvUpdatetime = null;
    target.headerTvDes = null;
  }
}
