/*
 * Connects FeedbackActivity's input field, its confirm button and its back-button click handling
 * to views in the layout, and undoes that in unbind. The constructor finds each required view by
 * id and fails at once if one is missing or has the wrong type. Both buttons forward their clicks
 * to the shared onViewClicked. unbind clears the fields and both listeners and may run only once.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * Keeps the confirm button, and view2131296471 keeps the back button, so unbind can remove their
   * listeners after the activity's own fields are cleared.
   */
  private View view2131296488;

  private View view2131296471;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    // The confirm button is needed both as the btOk field and as a click source, so it is found
    // once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    view2131296488 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along so the shared onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    // The back button is only clicked and never stored on the activity, so it is not cast.
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInput = null;
    target.btOk = null;

    // Removing the listeners stops the views from reaching the activity after unbinding.
    view2131296488.setOnClickListener(null);
    view2131296488 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
