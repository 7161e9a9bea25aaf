/*
 * Binds AddBroadCastPop's fields to views found inside the popup itself. It also sends taps on
 * creat_broad and bt_back to the popup's single onViewClicked, passing the tapped view, and the
 * popup tells the two apart by id. unbind clears the five fields and both listeners once, and a
 * second call throws.
 */
package com.belneto.pixiaomao.view.pop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class AddBroadCastPop_ViewBinding implements Unbinder {
  private AddBroadCastPop target;

  private View creatBroadView;

  private View btBackView;

  public AddBroadCastPop_ViewBinding(AddBroadCastPop target) {
    // The popup is passed as its own search root, so its layout must already be attached under it
    // when binding runs, as it is by onCreate.
    this(target, target);
  }

  public AddBroadCastPop_ViewBinding(final AddBroadCastPop target, View source) {
    this.target = target;

    View view;
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
    target.broadName = Utils.findRequiredViewAsType(source, R.id.broad_name, "field 'broadName'", TextView.class);
    // The view with id recyclerView is stored as edName. findRequiredViewAsType throws if that
    // view is missing or is not an EditText.
    target.edName = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'edName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.creat_broad, "field 'creatBroad' and method 'onViewClicked'");
    target.creatBroad = Utils.castView(view, R.id.creat_broad, "field 'creatBroad'", TextView.class);
    // The clickable views are also kept here, because unbind needs them after the target's fields
    // are cleared.
    creatBroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view through lets one target method serve both buttons by switching
        // on its id.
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
  }

  @Override
  public void unbind() {
    AddBroadCastPop target = this.target;
    // Nulling target before the fields makes any later unbind throw "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.broadName = null;
    target.edName = null;
    target.creatBroad = null;
    target.btBack = null;

    // Listeners are removed through the saved views, because the target's matching fields were set
    // to null just above.
    creatBroadView.setOnClickListener(null);
    creatBroadView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
