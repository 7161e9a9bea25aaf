/*
 * Connects MyBillActivity's annotated view fields to the views in its layout, and routes clicks on
 * the delete, edit, back and to-top buttons into onViewClicked. The constructor does every lookup
 * up front, and unbind reverses it once by clearing the fields and the click listeners.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * activity's fields are nulled.
   */
  private View btDelView;

  private View btEditView;

  private View btBackView;

  private View mybillBtTopView;

  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // Without an explicit source, the window's whole decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView throws if the id is absent, with a message naming both the field and the
    // click method that need it. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onViewClicked'");
    target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", ImageView.class);
    btDelView = view;
    // The debouncing listener ignores repeated clicks that arrive in a rapid burst, so one quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit, "field 'btEdit' and method 'onViewClicked'");
    target.btEdit = Utils.castView(view, R.id.bt_edit, "field 'btEdit'", ImageView.class);
    btEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mybillRvTag = Utils.findRequiredViewAsType(source, R.id.mybill_rv_tag, "field 'mybillRvTag'", RecyclerView.class);
    target.mybillRv = Utils.findRequiredViewAsType(source, R.id.mybill_rv, "field 'mybillRv'", RecyclerView.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mybill_bt_top, "field 'mybillBtTop' and method 'onViewClicked'");
    target.mybillBtTop = Utils.castView(view, R.id.mybill_bt_top, "field 'mybillBtTop'", ImageView.class);
    mybillBtTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyBillActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btDel = null;
    target.btEdit = null;
    target.btBack = null;
    target.mybillRvTag = null;
    target.mybillRv = null;
    target.tvNodata = null;
    target.mybillBtTop = null;

    // Removing the listeners stops the views from holding these anonymous listeners, each of which
    // references the activity.
    btDelView.setOnClickListener(null);
    btDelView = null;
    btEditView.setOnClickListener(null);
    btEditView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    mybillBtTopView.setOnClickListener(null);
    mybillBtTopView = null;
  }
}
