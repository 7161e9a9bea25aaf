/*
 * ButterKnife binding that fills CollectedBillActivity's view fields from a source view and routes
 * back-button clicks through a debounced listener to onViewClicked(). unbind() reverses this and
 * may be called only once.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class CollectedBillActivity_ViewBinding implements Unbinder {
  private CollectedBillActivity target;

  private View btBackView;

  /**
   * Uses the activity window's decor view as the root in which the views are looked up.
   */
  public CollectedBillActivity_ViewBinding(CollectedBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CollectedBillActivity_ViewBinding(final CollectedBillActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired helpers throw when the id is absent from source, naming the field in the
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    // Kept so unbind() can detach the click listener later.
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.collectedbillRvTag = Utils.findRequiredViewAsType(source, R.id.collectedbill_rv_tag, "field 'collectedbillRvTag'", RecyclerView.class);
    target.collectedbillRv = Utils.findRequiredViewAsType(source, R.id.collectedbill_rv, "field 'collectedbillRv'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    CollectedBillActivity target = this.target;
    // A second unbind() finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.collectedbillRvTag = null;
    target.collectedbillRv = null;
    target.tvNodata = null;

    // Removing the listener drops the reference it holds to the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
