/*
 * Connects AllBillActivity's annotated view fields to views found by id under a root view and
 * wires the back button to onViewClicked; unbind undoes all of it. The single-argument constructor
 * uses the activity's decor view as that root. unbind works only once, and a second call throws
 * IllegalStateException.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class AllBillActivity_ViewBinding implements Unbinder {
  private AllBillActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View btBackView;

  @UiThread
  public AllBillActivity_ViewBinding(AllBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBillActivity_ViewBinding(final AllBillActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.allbillRvTag = Utils.findRequiredViewAsType(source, R.id.allbill_rv_tag, "field 'allbillRvTag'", RecyclerView.class);
    target.allbillRv = Utils.findRequiredViewAsType(source, R.id.allbill_rv, "field 'allbillRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes any later unbind hit the null check above.
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.allbillRvTag = null;
    target.allbillRv = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
