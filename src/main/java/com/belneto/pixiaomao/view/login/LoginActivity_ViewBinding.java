/*
 * Connects LoginActivity's views and click handling to a given root view. The constructor looks up
 * each required id and casts it into the matching activity field. It gives six views a
 * DebouncingOnClickListener that forwards to onViewClicked; the WeChat button gets only the
 * listener and no field. Each View reference is kept so unbind can detach its listener. unbind
 * works once: it clears target first, then nulls the activity's fields and removes every listener.
 */
package com.belneto.pixiaomao.view.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value means the bindings have already
   * been released.
   */
  private LoginActivity target;

  private View loginCbView;
  private View agreement1View;
  private View agreement2View;
  private View loginBtOkView;
  private View loginBtCodeView;
  private View wechatView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form searches the activity window's decor view, so ids are found
    // anywhere in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is absent or the view has
    // a different type.
    target.loginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'loginEdPhone'", EditText.class);
    target.loginEdCode = Utils.findRequiredViewAsType(source, R.id.login_ed_code, "field 'loginEdCode'", EditText.class);
    View view;
    // The same View is cast into the activity field and also kept in loginCbView, so unbind can
    // remove its listener later.
    view = Utils.findRequiredView(source, R.id.login_cb, "field 'loginCb' and method 'onViewClicked'");
    target.loginCb = Utils.castView(view, R.id.login_cb, "field 'loginCb'", ImageView.class);
    loginCbView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_agreemeent1, "field 'loginBtAgreemeent1' and method 'onViewClicked'");
    target.loginBtAgreemeent1 = Utils.castView(view, R.id.login_bt_agreemeent1, "field 'loginBtAgreemeent1'", TextView.class);
    agreement1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_agreemeent2, "field 'loginBtAgreemeent2' and method 'onViewClicked'");
    target.loginBtAgreemeent2 = Utils.castView(view, R.id.login_bt_agreemeent2, "field 'loginBtAgreemeent2'", TextView.class);
    agreement2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_ok, "field 'loginBtOk' and method 'onViewClicked'");
    target.loginBtOk = Utils.castView(view, R.id.login_bt_ok, "field 'loginBtOk'", TextView.class);
    loginBtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_code, "field 'loginBtCode' and method 'onViewClicked'");
    target.loginBtCode = Utils.castView(view, R.id.login_bt_code, "field 'loginBtCode'", TextView.class);
    loginBtCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only the click is bound here, since LoginActivity declares no field for this button.
    view = Utils.findRequiredView(source, R.id.login_bt_wechat, "method 'onViewClicked'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails at this check, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEdPhone = null;
    target.loginEdCode = null;
    target.loginCb = null;
    target.loginBtAgreemeent1 = null;
    target.loginBtAgreemeent2 = null;
    target.loginBtOk = null;
    target.loginBtCode = null;

    // Clearing each listener drops the anonymous class's hold on the activity along with the
    // stored View.
    loginCbView.setOnClickListener(null);
    loginCbView = null;
    agreement1View.setOnClickListener(null);
    agreement1View = null;
    agreement2View.setOnClickListener(null);
    agreement2View = null;
    loginBtOkView.setOnClickListener(null);
    loginBtOkView = null;
    loginBtCodeView.setOnClickListener(null);
    loginBtCodeView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
  }
}
