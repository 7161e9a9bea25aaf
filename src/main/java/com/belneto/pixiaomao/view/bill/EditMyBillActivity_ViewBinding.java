/*
 * Connects EditMyBillActivity's fields to the views of its layout. The two-argument constructor
 * looks up each view by id under the given root and stores it in the matching activity field. It
 * gives each of the six buttons a debouncing click listener that forwards to onViewClicked, and
 * keeps those button views so their listeners can be removed later. The one-argument constructor
 * uses the activity window's decor view as the root. unbind clears the fields and listeners once,
 * and a second call throws IllegalStateException.
 */
package com.belneto.pixiaomao.view.bill;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class EditMyBillActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EditMyBillActivity target;

  /**
   * Button views kept apart from the activity's fields so that unbind can still detach their
   * listeners after clearing those fields.
   */
  private View btBackView;
  private View embBtCopyView;
  private View embBtMoveView;
  private View embBtDelView;
  private View embBtAllView;
  private View embBtOkView;

  public EditMyBillActivity_ViewBinding(EditMyBillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMyBillActivity_ViewBinding(final EditMyBillActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing under source or the view isn't of the given
    // type, so every id here must exist in the layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.embEdName = Utils.findRequiredViewAsType(source, R.id.emb_ed_name, "field 'embEdName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.emb_bt_copy, "field 'embBtCopy' and method 'onViewClicked'");
    target.embBtCopy = Utils.castView(view, R.id.emb_bt_copy, "field 'embBtCopy'", TextView.class);
    embBtCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emb_bt_move, "field 'embBtMove' and method 'onViewClicked'");
    target.embBtMove = Utils.castView(view, R.id.emb_bt_move, "field 'embBtMove'", TextView.class);
    embBtMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emb_bt_del, "field 'embBtDel' and method 'onViewClicked'");
    target.embBtDel = Utils.castView(view, R.id.emb_bt_del, "field 'embBtDel'", TextView.class);
    embBtDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emb_bt_all, "field 'embBtAll' and method 'onViewClicked'");
    target.embBtAll = Utils.castView(view, R.id.emb_bt_all, "field 'embBtAll'", TextView.class);
    embBtAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.emb_bt_ok, "field 'embBtOk' and method 'onViewClicked'");
    target.embBtOk = Utils.castView(view, R.id.emb_bt_ok, "field 'embBtOk'", TextView.class);
    embBtOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.embEdDes = Utils.findRequiredViewAsType(source, R.id.emb_ed_des, "field 'embEdDes'", EditText.class);
    target.embRv = Utils.findRequiredViewAsType(source, R.id.emb_rv, "field 'embRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EditMyBillActivity target = this.target;
    // Blocks a second unbind; target is nulled immediately after, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.embEdName = null;
    target.embBtCopy = null;
    target.embBtMove = null;
    target.embBtDel = null;
    target.embBtAll = null;
    target.embBtOk = null;
    target.embEdDes = null;
    target.embRv = null;

    // Listeners are removed before the references are dropped, so the buttons no longer call into
    // the activity.
    btBackView.setOnClickListener(null);
    btBackView = null;
    embBtCopyView.setOnClickListener(null);
    embBtCopyView = null;
    embBtMoveView.setOnClickListener(null);
    embBtMoveView = null;
    embBtDelView.setOnClickListener(null);
    embBtDelView = null;
    embBtAllView.setOnClickListener(null);
    embBtAllView = null;
    embBtOkView.setOnClickListener(null);
    embBtOkView = null;
  }
}
