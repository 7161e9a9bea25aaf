/*
 * Connects BindPhoneActivity's view fields and its onViewClicked handler to the views of a layout.
 * The constructor finds each id under a source view and fails if a view is missing or has the
 * wrong type. It stores each view in the activity's matching field, and for the six clickable ids
 * it installs a listener that forwards to onViewClicked. unbind reverses all of this and may be
 * called only once.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View loginCbView;
  private View loginBtAgreemeent1View;
  private View loginBtAgreemeent2View;
  private View loginBtOkView;
  private View btBackView;
  private View loginBtCodeView;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The two EditTexts get no click listener; their text watchers are added by the activity in
    // initListener.
    target.loginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'loginEdPhone'", EditText.class);
    target.loginEdCode = Utils.findRequiredViewAsType(source, R.id.login_ed_code, "field 'loginEdCode'", EditText.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not an
    // ImageView; the description strings appear in those error messages.
    view = Utils.findRequiredView(source, R.id.login_cb, "field 'loginCb' and method 'onViewClicked'");
    target.loginCb = Utils.castView(view, R.id.login_cb, "field 'loginCb'", ImageView.class);
    loginCbView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_agreemeent1, "field 'loginBtAgreemeent1' and method 'onViewClicked'");
    target.loginBtAgreemeent1 = Utils.castView(view, R.id.login_bt_agreemeent1, "field 'loginBtAgreemeent1'", TextView.class);
    loginBtAgreemeent1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_agreemeent2, "field 'loginBtAgreemeent2' and method 'onViewClicked'");
    target.loginBtAgreemeent2 = Utils.castView(view, R.id.login_bt_agreemeent2, "field 'loginBtAgreemeent2'", TextView.class);
    loginBtAgreemeent2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_bt_ok, "field 'loginBtOk' and method 'onViewClicked'");
    target.loginBtOk = Utils.castView(view, R.id.login_bt_ok, "field 'loginBtOk'", TextView.class);
    loginBtOkView = view;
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
    view = Utils.findRequiredView(source, R.id.login_bt_code, "field 'loginBtCode' and method 'onViewClicked'");
    target.loginBtCode = Utils.castView(view, R.id.login_bt_code, "field 'loginBtCode'", TextView.class);
    loginBtCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and nulls the target first, so a second unbind call throws IllegalStateException
    // instead of clearing anything twice.
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that uses these fields would get a NullPointerException, so unbind
    // must come after the last view access.
    target.loginEdPhone = null;
    target.loginEdCode = null;
    target.loginCb = null;
    target.loginBtAgreemeent1 = null;
    target.loginBtAgreemeent2 = null;
    target.loginBtOk = null;
    target.btBack = null;
    target.loginBtCode = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    loginCbView.setOnClickListener(null);
    loginCbView = null;
    loginBtAgreemeent1View.setOnClickListener(null);
    loginBtAgreemeent1View = null;
    loginBtAgreemeent2View.setOnClickListener(null);
    loginBtAgreemeent2View = null;
    loginBtOkView.setOnClickListener(null);
    loginBtOkView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    loginBtCodeView.setOnClickListener(null);
    loginBtCodeView = null;
  }
}
