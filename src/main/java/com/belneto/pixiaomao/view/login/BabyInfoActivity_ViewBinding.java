/*
 * Connects BabyInfoActivity to its layout. The two gender buttons, the confirm text and the back
 * icon are each assigned to their fields and given a debounced listener that forwards to
 * onViewClicked. The nickname field, date picker and radio group are assigned without listeners.
 * unbind clears all seven fields and the four listeners, and it may run only once.
 */
package com.belneto.pixiaomao.view.login;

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

public class BabyInfoActivity_ViewBinding implements Unbinder {
  private BabyInfoActivity target;

  private View view7f0900bb;

  private View view7f0900bc;

  private View view7f0900bd;

  private View view7f0900d7;

  /**
   * The search starts from the decor view, so the activity's content view must already be set.
   */
  public BabyInfoActivity_ViewBinding(BabyInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BabyInfoActivity_ViewBinding(final BabyInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not the
    // declared type. The description strings name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.babyinfo_bt_nan, "field 'babyinfoBtNan' and method 'onViewClicked'");
    target.babyinfoBtNan = Utils.castView(view, R.id.babyinfo_bt_nan, "field 'babyinfoBtNan'", RadioButton.class);
    view7f0900bb = view;
    // The activity also puts a checked-change listener on rg, so one tap on a gender button fires
    // both listeners, and each writes the same gender code.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babyinfo_bt_nv, "field 'babyinfoBtNv' and method 'onViewClicked'");
    target.babyinfoBtNv = Utils.castView(view, R.id.babyinfo_bt_nv, "field 'babyinfoBtNv'", RadioButton.class);
    view7f0900bc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.babyinfo_bt_ok, "field 'babyinfoBtOk' and method 'onViewClicked'");
    target.babyinfoBtOk = Utils.castView(view, R.id.babyinfo_bt_ok, "field 'babyinfoBtOk'", TextView.class);
    view7f0900bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", ImageView.class);
    view7f0900d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These three views are only looked up and cast; the activity handles their input itself.
    target.babyinfoEdNick = Utils.findRequiredViewAsType(source, R.id.babyinfo_ed_nick, "field 'babyinfoEdNick'", EditText.class);
    target.babyinfoDp = Utils.findRequiredViewAsType(source, R.id.babyinfo_dp, "field 'babyinfoDp'", DatePicker.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    // Copying target to a local and then nulling the field makes a repeat unbind throw
    // IllegalStateException.
    BabyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.babyinfoBtNan = null;
    target.babyinfoBtNv = null;
    target.babyinfoBtOk = null;
    target.btBack = null;
    target.babyinfoEdNick = null;
    target.babyinfoDp = null;
    target.rg = null;

    // The four stored views are kept only so their listeners can be detached here.
    view7f0900bb.setOnClickListener(null);
    view7f0900bb = null;
    view7f0900bc.setOnClickListener(null);
    view7f0900bc = null;
    view7f0900bd.setOnClickListener(null);
    view7f0900bd = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
  }
}
