/*
 * Binds CopyBroadCastPop's fields to views found inside the popup itself, and sends taps on
 * new_broad and bt_back to its onViewClicked with the tapped view. recyclerView and parent are
 * bound without listeners. unbind clears the four fields and both listeners once; calling it again
 * throws.
 */
package com.belneto.pixiaomao.view.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class CopyBroadCastPop_ViewBinding implements Unbinder {
  private CopyBroadCastPop target;

  private View newBroadView;

  private View btBackView;

  public CopyBroadCastPop_ViewBinding(CopyBroadCastPop target) {
    // The popup is its own search root, so its layout must already be attached under it, as it is
    // when onCreate binds.
    this(target, target);
  }

  public CopyBroadCastPop_ViewBinding(final CopyBroadCastPop target, View source) {
    this.target = target;

    View view;
    // The RecyclerView must be bound before the popup's initView, which sets its layout manager
    // and adapter right after binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.new_broad, "field 'newBroad' and method 'onViewClicked'");
    target.newBroad = Utils.castView(view, R.id.new_broad, "field 'newBroad'", TextView.class);
    // Saved so unbind can still detach the listener after newBroad is nulled on the popup.
    newBroadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons forward the tapped view, and the popup picks back or new_broad by its id.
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
    // parent is bound last. Lookup order does not matter here, since each lookup reads a different
    // id from the same root.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CopyBroadCastPop target = this.target;
    // Clearing target first turns a second unbind into an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.newBroad = null;
    target.btBack = null;
    target.parent = null;

    // Listeners are detached through the saved views, because the popup's fields were set to null
    // just above.
    newBroadView.setOnClickListener(null);
    newBroadView = null;
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
