/*
 * Connects AgreementActivity to its layout: it assigns the content TextView to its field and gives
 * both buttons debounced click listeners that forward to onViewClicked. unbind undoes this once,
 * clearing the field and the listeners.
 */
package com.belneto.pixiaomao.view.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class AgreementActivity_ViewBinding implements Unbinder {
  private AgreementActivity target;

  private View view7f090045;

  private View view7f090046;

  public AgreementActivity_ViewBinding(AgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AgreementActivity_ViewBinding(final AgreementActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if the id is missing or the view has the wrong type, so a
    // mismatched layout fails at bind time.
    target.agreementTvContent = Utils.findRequiredViewAsType(source, R.id.agreement_tv_content, "field 'agreementTvContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.agreement_bt_no, "method 'onViewClicked'");
    view7f090045 = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.agreement_bt_yes, "method 'onViewClicked'");
    view7f090046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AgreementActivity target = this.target;
    // Nulling target right after this check makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agreementTvContent = null;

    view7f090045.setOnClickListener(null);
    view7f090045 = null;
    view7f090046.setOnClickListener(null);
    view7f090046 = null;
  }
}
