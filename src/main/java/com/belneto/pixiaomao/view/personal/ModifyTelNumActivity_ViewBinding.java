/*
 * Connects ModifyTelNumActivity's annotated fields and its onViewClicked handler to views found by
 * id under a root view, and later undoes that link. The constructor looks up each view and casts
 * it to the field's type. For the three clickable views it installs a debouncing listener that
 * forwards to onViewClicked, and it keeps those views so unbind can detach the listeners. unbind
 * may run once: it nulls the activity's fields and the listeners, and it throws on any further
 * call.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class ModifyTelNumActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private ModifyTelNumActivity target;

  /**
   * Kept only so that unbind can clear their listeners.
   */
  private View loginBtOkView;
  private View btBackView;
  private View getCodeView;

  /**
   * Searches the whole window by using its decor view as the root.
   */
  public ModifyTelNumActivity_ViewBinding(ModifyTelNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ModifyTelNumActivity_ViewBinding(final ModifyTelNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field if the id is missing from the
    // layout or the view has another type.
    target.loginEdPhone = Utils.findRequiredViewAsType(source, R.id.login_ed_phone, "field 'loginEdPhone'", EditText.class);
    target.loginEdCode = Utils.findRequiredViewAsType(source, R.id.login_ed_code, "field 'loginEdCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_bt_ok, "field 'loginBtOk' and method 'onViewClicked'");
    target.loginBtOk = Utils.castView(view, R.id.login_bt_ok, "field 'loginBtOk'", TextView.class);
    loginBtOkView = view;
    // Debounced clicks from all three views go to the one onViewClicked, which tells them apart by
    // id.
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
    view = Utils.findRequiredView(source, R.id.get_code, "field 'tvgetCode' and method 'onViewClicked'");
    target.tvgetCode = Utils.castView(view, R.id.get_code, "field 'tvgetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyTelNumActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEdPhone = null;
    target.loginEdCode = null;
    target.loginBtOk = null;
    target.btBack = null;
    target.tvgetCode = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity.
    loginBtOkView.setOnClickListener(null);
    loginBtOkView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
  }
}
