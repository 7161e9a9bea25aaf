/*
 * Connects ModifyBabyInfoActivity's annotated fields, and the click handling for both gender
 * buttons, the confirm button and the back button, to views in the layout, and undoes that in
 * unbind. The constructor finds each required view by id and fails at once if one is missing or
 * has the wrong type. Each clickable view is cast into its field, kept in a private slot and given
 * a debounced listener that forwards to onViewClicked. unbind clears everything and may run only
 * once.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.widget.datepicker.DatePicker;

public class ModifyBabyInfoActivity_ViewBinding implements Unbinder {
  private ModifyBabyInfoActivity target;

  /**
   * Each of the four private view fields keeps one clickable view so unbind can still remove its
   * listener after the matching activity field has been set to null.
   */
  private View view2131296443;

  private View view2131296444;

  private View view2131296445;

  private View view2131296471;

  public ModifyBabyInfoActivity_ViewBinding(ModifyBabyInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyBabyInfoActivity_ViewBinding(final ModifyBabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found once by id, cast into its activity field and then given a
    // listener; the error text names both the field and the method for a clearer failure.
    view = Utils.findRequiredView(source, R.id.babyinfo_bt_nan, "field 'babyinfoBtNan' and method 'onViewClicked'");
    target.babyinfoBtNan = Utils.castView(view, R.id.babyinfo_bt_nan, "field 'babyinfoBtNan'", RadioButton.class);
    view2131296443 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the shared onViewClicked can tell the four buttons apart by
        // id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babyinfo_bt_nv, "field 'babyinfoBtNv' and method 'onViewClicked'");
    target.babyinfoBtNv = Utils.castView(view, R.id.babyinfo_bt_nv, "field 'babyinfoBtNv'", RadioButton.class);
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babyinfo_bt_ok, "field 'babyinfoBtOk' and method 'onViewClicked'");
    target.babyinfoBtOk = Utils.castView(view, R.id.babyinfo_bt_ok, "field 'babyinfoBtOk'", TextView.class);
    view2131296445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only stored and get no click listener; the radio group's change
    // listener is set in the activity's initView.
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", EditText.class);
    target.datePicker = Utils.findRequiredViewAsType(source, R.id.datePicker, "field 'datePicker'", DatePicker.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    ModifyBabyInfoActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.babyinfoBtNan = null;
    target.babyinfoBtNv = null;
    target.babyinfoBtOk = null;
    target.btBack = null;
    target.nickName = null;
    target.datePicker = null;
    target.rg = null;

    // Removing all four listeners stops the buttons from reaching the activity after unbinding.
    view2131296443.setOnClickListener(null);
    view2131296443 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296445.setOnClickListener(null);
    view2131296445 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
