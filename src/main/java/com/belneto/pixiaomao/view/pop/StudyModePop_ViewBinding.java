/*
 * Connects `StudyModePop`'s annotated fields to the views in its layout and sends clicks from ten
 * of them to `onViewClicked`. The constructor looks up each required id, casts the view to the
 * field's type and attaches a debouncing click listener where a method is bound. Those views are
 * also kept in private fields so `unbind` can remove their listeners later. `unbind` works only
 * once: it clears the target reference first, then nulls every bound field and listener.
 */
package com.belneto.pixiaomao.view.pop;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class StudyModePop_ViewBinding implements Unbinder {
  /**
   * Becomes null after `unbind`, which is what makes a second `unbind` call throw.
   */
  private StudyModePop target;

  /**
   * Each of these fields holds a clickable view, kept only so `unbind` can detach its listener.
   */
  private View view7f0900e6;

  private View view7f0900e7;

  private View view7f0900e2;

  private View view7f0900e1;

  private View view7f0900e0;

  private View view7f0900db;

  private View view7f0900da;

  private View view7f0900e8;

  private View view7f0900d7;

  private View view7f0900e3;

  public StudyModePop_ViewBinding(StudyModePop target) {
    // The popup is itself a `View`, so it serves as the root for the view lookups.
    this(target, target);
  }

  public StudyModePop_ViewBinding(final StudyModePop target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error when the id is
    // absent or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.bt_mode_list, "field 'btModeList' and method 'onViewClicked'");
    target.btModeList = Utils.castView(view, R.id.bt_mode_list, "field 'btModeList'", TextView.class);
    view7f0900e6 = view;
    // Every clickable view gets a `DebouncingOnClickListener`, which drops taps that arrive in
    // quick succession. This keeps rapid presses from, for example, calling `save` twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_mode_sign, "field 'btModeSign' and method 'onViewClicked'");
    target.btModeSign = Utils.castView(view, R.id.bt_mode_sign, "field 'btModeSign'", TextView.class);
    view7f0900e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jishu_max, "field 'btJishuMax' and method 'onViewClicked'");
    target.btJishuMax = Utils.castView(view, R.id.bt_jishu_max, "field 'btJishuMax'", TextView.class);
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_jishu_jian, "field 'btJishuJian' and method 'onViewClicked'");
    target.btJishuJian = Utils.castView(view, R.id.bt_jishu_jian, "field 'btJishuJian'", ImageView.class);
    view7f0900e1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter text is bound as a field only, with no click handler.
    target.tvJishuNum = Utils.findRequiredViewAsType(source, R.id.tv_jishu_num, "field 'tvJishuNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_jishu_jia, "field 'btJishuJia' and method 'onViewClicked'");
    target.btJishuJia = Utils.castView(view, R.id.bt_jishu_jia, "field 'btJishuJia'", ImageView.class);
    view7f0900e0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_count_jian, "field 'btCountJian' and method 'onViewClicked'");
    target.btCountJian = Utils.castView(view, R.id.bt_count_jian, "field 'btCountJian'", ImageView.class);
    view7f0900db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountNum = Utils.findRequiredViewAsType(source, R.id.tv_count_num, "field 'tvCountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_count_jia, "field 'btCountJia' and method 'onViewClicked'");
    target.btCountJia = Utils.castView(view, R.id.bt_count_jia, "field 'btCountJia'", ImageView.class);
    view7f0900da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onViewClicked'");
    target.btOk = Utils.castView(view, R.id.bt_ok, "field 'btOk'", TextView.class);
    view7f0900e8 = view;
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
    // `parent` and `llJishu` are looked up only as fields. `StudyModePop` still reaches the
    // background through `findViewById`.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.llJishu = Utils.findRequiredViewAsType(source, R.id.ll_jishu, "field 'llJishu'", LinearLayout.class);
    // `btJishuNum` is clickable and selects the number option. `btCountNum` below is bound without
    // a listener.
    view = Utils.findRequiredView(source, R.id.bt_jishu_num, "field 'btJishuNum' and method 'onViewClicked'");
    target.btJishuNum = Utils.castView(view, R.id.bt_jishu_num, "field 'btJishuNum'", RelativeLayout.class);
    view7f0900e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.btCountNum = Utils.findRequiredViewAsType(source, R.id.bt_count_num, "field 'btCountNum'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    StudyModePop target = this.target;
    // Guards against a repeated call. After the first one, `target` is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, `StudyModePop` must not touch these fields again, because any restyling call
    // would hit null views.
    target.btModeList = null;
    target.btModeSign = null;
    target.btJishuMax = null;
    target.btJishuJian = null;
    target.tvJishuNum = null;
    target.btJishuJia = null;
    target.btCountJian = null;
    target.tvCountNum = null;
    target.btCountJia = null;
    target.btOk = null;
    target.btBack = null;
    target.parent = null;
    target.llJishu = null;
    target.btJishuNum = null;
    target.btCountNum = null;

    // Removing the listeners breaks the link from the views back to the popup's click handler.
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
    view7f0900e7.setOnClickListener(null);
    view7f0900e7 = null;
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900e1.setOnClickListener(null);
    view7f0900e1 = null;
    view7f0900e0.setOnClickListener(null);
    view7f0900e0 = null;
    view7f0900db.setOnClickListener(null);
    view7f0900db = null;
    view7f0900da.setOnClickListener(null);
    view7f0900da = null;
    view7f0900e8.setOnClickListener(null);
    view7f0900e8 = null;
    view7f0900d7.setOnClickListener(null);
    view7f0900d7 = null;
    view7f0900e3.setOnClickListener(null);
    view7f0900e3 = null;
  }
}
