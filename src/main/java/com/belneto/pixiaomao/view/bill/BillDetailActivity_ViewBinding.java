/*
 * Connects BillDetailActivity's six annotated view fields to views found by id under a root view.
 * It routes clicks on the collect, add, back and scroll-to-top buttons to the single
 * onViewClicked(View), which tells them apart by id. The single-argument constructor uses the
 * activity's decor view as the root. Each clickable view is also kept in its own field, so unbind
 * can remove exactly the listeners it set after nulling every bound field of the target. unbind
 * works once, and a second call throws IllegalStateException.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  private BillDetailActivity target;

  /**
   * One field per clickable view; the title and the recycler view get no listener, so they have no
   * counterpart here.
   */
  private View collectView;
  private View addView;
  private View backView;
  private View topView;

  @UiThread
  public BillDetailActivity_ViewBinding(BillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: findRequiredView locates it, castView checks its type for
    // the field, and the same reference is stored and given the listener.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_collect, "field 'btCollect' and method 'onViewClicked'");
    target.btCollect = Utils.castView(view, R.id.bt_collect, "field 'btCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_add, "field 'btAdd' and method 'onViewClicked'");
    target.btAdd = Utils.castView(view, R.id.bt_add, "field 'btAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.billdetailRv = Utils.findRequiredViewAsType(source, R.id.billdetail_rv, "field 'billdetailRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.billdetail_bt_top, "field 'billdetailBtTop' and method 'onViewClicked'");
    target.billdetailBtTop = Utils.castView(view, R.id.billdetail_bt_top, "field 'billdetailBtTop'", ImageView.class);
    topView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BillDetailActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btCollect = null;
    target.btAdd = null;
    target.btBack = null;
    target.billdetailRv = null;
    target.billdetailBtTop = null;

    // Listeners are removed through the stored views, not the target's fields, because those
    // fields were just set to null above.
    collectView.setOnClickListener(null);
    collectView = null;
    addView.setOnClickListener(null);
    addView = null;
    backView.setOnClickListener(null);
    backView = null;
    topView.setOnClickListener(null);
    topView = null;
  }
}
