/*
 * Binds PersonInfoActivity's views by id. The constructor looks up twelve views under the given
 * root, casts them, stores them in the activity's fields and attaches click listeners to five of
 * them, each forwarding to onViewClicked. unbind reverses this by clearing the fields and
 * detaching the listeners, and it may run only once.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  /**
   * Views that were given click listeners are kept here so unbind can detach them after the
   * activity's fields are cleared.
   */
  private View btBackView;

  private View btLoginExtView;

  private View rlImgView;

  private View rlTelView;

  private View rlBabyInfoView;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * layout.
   */
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted field and method description
    // names the binding in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    // DebouncingOnClickListener ignores a click that arrives while a previous bound click is still
    // pending, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeBtHead = Utils.findRequiredViewAsType(source, R.id.home_bt_head, "field 'homeBtHead'", RoundedImageView.class);
    target.swAuto = Utils.findRequiredViewAsType(source, R.id.sw_auto, "field 'swAuto'", Switch.class);
    target.swClose = Utils.findRequiredViewAsType(source, R.id.sw_close, "field 'swClose'", Switch.class);
    view = Utils.findRequiredView(source, R.id.bt_login_ext, "field 'btLoginExt' and method 'onViewClicked'");
    target.btLoginExt = Utils.castView(view, R.id.bt_login_ext, "field 'btLoginExt'", TextView.class);
    btLoginExtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTelNum = Utils.findRequiredViewAsType(source, R.id.tv_tel_num, "field 'tvTelNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_img, "field 'rlImg' and method 'onViewClicked'");
    target.rlImg = Utils.castView(view, R.id.rl_img, "field 'rlImg'", RelativeLayout.class);
    rlImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_tel, "field 'rlTel' and method 'onViewClicked'");
    target.rlTel = Utils.castView(view, R.id.rl_tel, "field 'rlTel'", RelativeLayout.class);
    rlTelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_baby_info, "field 'rlBabyInfo' and method 'onViewClicked'");
    target.rlBabyInfo = Utils.castView(view, R.id.rl_baby_info, "field 'rlBabyInfo'", RelativeLayout.class);
    rlBabyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRenew = Utils.findRequiredViewAsType(source, R.id.ll_renew, "field 'llRenew'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonInfoActivity target = this.target;
    // target also serves as the bound flag: a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.homeBtHead = null;
    target.swAuto = null;
    target.swClose = null;
    target.btLoginExt = null;
    target.tvTelNum = null;
    target.tvName = null;
    target.rlImg = null;
    target.rlTel = null;
    target.rlBabyInfo = null;
    target.llRenew = null;

    // Detaching the anonymous listeners removes the views' references back to the activity through
    // target.
    btBackView.setOnClickListener(null);
    btBackView = null;
    btLoginExtView.setOnClickListener(null);
    btLoginExtView = null;
    rlImgView.setOnClickListener(null);
    rlImgView = null;
    rlTelView.setOnClickListener(null);
    rlTelView = null;
    rlBabyInfoView.setOnClickListener(null);
    rlBabyInfoView = null;
  }
}
