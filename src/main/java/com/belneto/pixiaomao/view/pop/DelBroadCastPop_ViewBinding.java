/*
 * Connects DelBroadCastPop's three button fields to views found under a source view and sends
 * their clicks into onViewClicked. unbind undoes all of this. The constructor looks up each
 * required id and casts it to the field's widget type. It stores the view in the target and keeps
 * a separate reference so unbind can detach the listener later. unbind works once; a second call
 * throws.
 */
package com.belneto.pixiaomao.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class DelBroadCastPop_ViewBinding implements Unbinder {
  private DelBroadCastPop target;

  /**
   * Private references to the clickable views. They are kept because unbind clears the target's
   * fields before it removes these listeners.
   */
  private View btCannelView;
  private View btOkView;
  private View btBackView;

  /**
   * Uses the popup itself as the root for the view search, which matches ButterKnife.bind(this) in
   * the popup.
   */
  public DelBroadCastPop_ViewBinding(DelBroadCastPop target) {
    this(target, target);
  }

  public DelBroadCastPop_ViewBinding(final DelBroadCastPop target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source. The description string only names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.bt_cannel, "field 'btCannel' and method 'onViewClicked'");
    target.btCannel = Utils.castView(view, R.id.bt_cannel, "field 'btCannel'", TextView.class);
    btCannelView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before the click is forwarded to
    // the popup's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    btOkView = view;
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
    DelBroadCastPop target = this.target;
    // target doubles as the bound flag: it is set to null here, so a repeated unbind fails fast
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btCannel = null;
    target.btOk = null;
    target.btBack = null;

    // Listeners are cleared so that the views no longer hold references back to the popup after
    // unbinding.
    btCannelView.setOnClickListener(null);
    btCannelView = null;
    btOkView.setOnClickListener(null);
    btOkView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
