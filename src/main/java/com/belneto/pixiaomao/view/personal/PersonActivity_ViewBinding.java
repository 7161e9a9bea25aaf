/*
 * Binds PersonActivity's annotated view fields and its single onViewClicked handler to views found
 * by id under a root view, and clears that binding again. The constructor assigns plain display
 * views, such as the title, name, phone, VIP and coupon texts, directly to their fields. For each
 * clickable view it also installs a debouncing listener that forwards to onViewClicked. The
 * clickable views are kept in their own fields because unbind needs them to detach listeners after
 * it has nulled the activity's fields. unbind works once; the cleared target marks it as done.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks it to refuse a second call.
   */
  private PersonActivity target;

  /**
   * One field per clickable view, thirteen in all, each used only to remove its listener in
   * unbind.
   */
  private View btBackView;
  private View payView;
  private View personBtHisView;
  private View personBtGoodView;
  private View personBtClearView;
  private View personBtFeedbackView;
  private View personBtVersionView;
  private View personBtXieyiView;
  private View personBtPrevView;
  private View llInfoView;
  private View btCouponView;
  private View outUserView;
  /**
   * personBtShareView has no matching activity field; the share view is bound for clicks only.
   */
  private View personBtShareView;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * layout.
   */
  public PersonActivity_ViewBinding(PersonActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    // view is reused for every clickable lookup: the view is found, cast into the activity field,
    // saved, then given its listener.
    View view;
    // Each lookup fails with an error naming the field if the id is absent or the view is not the
    // declared type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    // bt_back must be a LinearLayout in this layout or the cast fails, even though
    // ModifyTelNumActivity_ViewBinding casts the same id to ImageView.
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    // Every listener forwards to the same onViewClicked, so that method must switch on the view id
    // to tell the thirteen sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views get no listener and no saved reference, since unbind only has to null
    // their fields.
    target.homeBtHead = Utils.findRequiredViewAsType(source, R.id.home_bt_head, "field 'homeBtHead'", RoundedImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.telNum = Utils.findRequiredViewAsType(source, R.id.tel_num, "field 'telNum'", TextView.class);
    target.vipSm = Utils.findRequiredViewAsType(source, R.id.vip_sm, "field 'vipSm'", TextView.class);
    target.vipInfo = Utils.findRequiredViewAsType(source, R.id.vip_info, "field 'vipInfo'", RecyclerView.class);
    // The two radio buttons and their group are bound to fields here, but none of the three gets a
    // listener in this class.
    target.rbZhi = Utils.findRequiredViewAsType(source, R.id.rb_zhi, "field 'rbZhi'", RadioButton.class);
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'rg'", RadioGroup.class);
    // The pay view is both bound to a field and clickable, so it follows the find, cast, save and
    // listen sequence.
    view = Utils.findRequiredView(source, R.id.pay, "field 'pay' and method 'onViewClicked'");
    target.pay = Utils.castView(view, R.id.pay, "field 'pay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.personTvClear = Utils.findRequiredViewAsType(source, R.id.person_tv_clear, "field 'personTvClear'", TextView.class);
    target.personTvVersion = Utils.findRequiredViewAsType(source, R.id.person_tv_version, "field 'personTvVersion'", TextView.class);
    target.personIvVip = Utils.findRequiredViewAsType(source, R.id.person_iv_vip, "field 'personIvVip'", ImageView.class);
    // The rows from person_bt_his to person_bt_prev are all LinearLayouts wired the same way; a
    // row of another type in the layout would fail the cast.
    view = Utils.findRequiredView(source, R.id.person_bt_his, "field 'personBtHis' and method 'onViewClicked'");
    target.personBtHis = Utils.castView(view, R.id.person_bt_his, "field 'personBtHis'", LinearLayout.class);
    personBtHisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bt_good, "field 'personBtGood' and method 'onViewClicked'");
    target.personBtGood = Utils.castView(view, R.id.person_bt_good, "field 'personBtGood'", LinearLayout.class);
    personBtGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bt_clear, "field 'personBtClear' and method 'onViewClicked'");
    target.personBtClear = Utils.castView(view, R.id.person_bt_clear, "field 'personBtClear'", LinearLayout.class);
    personBtClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bt_feedback, "field 'personBtFeedback' and method 'onViewClicked'");
    target.personBtFeedback = Utils.castView(view, R.id.person_bt_feedback, "field 'personBtFeedback'", LinearLayout.class);
    personBtFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bt_version, "field 'personBtVersion' and method 'onViewClicked'");
    target.personBtVersion = Utils.castView(view, R.id.person_bt_version, "field 'personBtVersion'", LinearLayout.class);
    personBtVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bt_xieyi, "field 'personBtXieyi' and method 'onViewClicked'");
    target.personBtXieyi = Utils.castView(view, R.id.person_bt_xieyi, "field 'personBtXieyi'", LinearLayout.class);
    personBtXieyiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.person_bt_prev, "field 'personBtPrev' and method 'onViewClicked'");
    target.personBtPrev = Utils.castView(view, R.id.person_bt_prev, "field 'personBtPrev'", LinearLayout.class);
    personBtPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_info gets the same click wiring as the rows above.
    view = Utils.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = Utils.castView(view, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    llInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llVip and the two coupon texts are display-only, while bt_coupon below is a clickable
    // RelativeLayout.
    target.llVip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    target.tvCouponinfo = Utils.findRequiredViewAsType(source, R.id.tv_couponinfo, "field 'tvCouponinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_coupon, "field 'btCoupon' and method 'onViewClicked'");
    target.btCoupon = Utils.castView(view, R.id.bt_coupon, "field 'btCoupon'", RelativeLayout.class);
    btCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The out_user field keeps its underscored name, and the error message uses it as written.
    view = Utils.findRequiredView(source, R.id.out_user, "field 'out_user' and method 'onViewClicked'");
    target.out_user = Utils.castView(view, R.id.out_user, "field 'out_user'", TextView.class);
    outUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // person_bt_share is found with findRequiredView and never cast, since no activity field
    // receives it; a missing id still fails.
    view = Utils.findRequiredView(source, R.id.person_bt_share, "method 'onViewClicked'");
    personBtShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields first, then detaches and drops each saved clickable view.
   */
  @Override
  public void unbind() {
    PersonActivity target = this.target;
    // Calling unbind twice throws IllegalStateException rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field writes, so the rest of the method works through the local
    // copy.
    this.target = null;

    // Every field set in the constructor is nulled here, 27 in all; a newly bound field needs a
    // matching line.
    target.tvTitle = null;
    target.btBack = null;
    target.homeBtHead = null;
    target.name = null;
    target.telNum = null;
    target.vipSm = null;
    target.vipInfo = null;
    target.rbZhi = null;
    target.rbWx = null;
    target.rg = null;
    target.pay = null;
    target.personTvClear = null;
    target.personTvVersion = null;
    target.personIvVip = null;
    target.personBtHis = null;
    target.personBtGood = null;
    target.personBtClear = null;
    target.personBtFeedback = null;
    target.personBtVersion = null;
    target.personBtXieyi = null;
    target.personBtPrev = null;
    target.llInfo = null;
    target.llVip = null;
    target.tvCoupon = null;
    target.tvCouponinfo = null;
    target.btCoupon = null;
    target.out_user = null;

    // Setting each listener to null means the views no longer reference the activity through the
    // forwarding listener.
    btBackView.setOnClickListener(null);
    btBackView = null;
    payView.setOnClickListener(null);
    payView = null;
    personBtHisView.setOnClickListener(null);
    personBtHisView = null;
    personBtGoodView.setOnClickListener(null);
    personBtGoodView = null;
    personBtClearView.setOnClickListener(null);
    personBtClearView = null;
    personBtFeedbackView.setOnClickListener(null);
    personBtFeedbackView = null;
    personBtVersionView.setOnClickListener(null);
    personBtVersionView = null;
    personBtXieyiView.setOnClickListener(null);
    personBtXieyiView = null;
    personBtPrevView.setOnClickListener(null);
    personBtPrevView = null;
    llInfoView.setOnClickListener(null);
    llInfoView = null;
    btCouponView.setOnClickListener(null);
    btCouponView = null;
    outUserView.setOnClickListener(null);
    outUserView = null;
    // The share view is detached like the others, even though it never had an activity field to
    // null.
    personBtShareView.setOnClickListener(null);
    personBtShareView = null;
  }
}
