/*
 * Binds SeriesDetailActivity's view fields and click handling to views found under a root view,
 * which defaults to the window's decor view. Each required view is looked up by id and cast to its
 * field's type. Four views send clicks through debouncing listeners to the one onViewClicked
 * method, which switches on the view id. Those views are kept so unbind can detach their
 * listeners; unbind also nulls the fields and may run only once.
 */
package com.belneto.pixiaomao.view.series;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class SeriesDetailActivity_ViewBinding implements Unbinder {
  private SeriesDetailActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View btBackView;
  private View seriesdetailBtTopView;
  private View seriesdetailBtAddView;
  private View seriesdetailBtCancelView;

  public SeriesDetailActivity_ViewBinding(SeriesDetailActivity target) {
    // Binding against the decor view lets every id in the activity's window be found.
    this(target, target.getWindow().getDecorView());
  }

  public SeriesDetailActivity_ViewBinding(final SeriesDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up once, then both cast into the field and given the click listener.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seriesdetailRvTag = Utils.findRequiredViewAsType(source, R.id.seriesdetail_rv_tag, "field 'seriesdetailRvTag'", RecyclerView.class);
    target.seriesdetailRv = Utils.findRequiredViewAsType(source, R.id.seriesdetail_rv, "field 'seriesdetailRv'", RecyclerView.class);
    target.seriesdetailLlAdd = Utils.findRequiredViewAsType(source, R.id.seriesdetail_ll_add, "field 'seriesdetailLlAdd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.seriesdetail_bt_top, "field 'seriesdetailBtTop' and method 'onViewClicked'");
    target.seriesdetailBtTop = Utils.castView(view, R.id.seriesdetail_bt_top, "field 'seriesdetailBtTop'", ImageView.class);
    seriesdetailBtTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add and cancel buttons have no field in the activity, only a click handler.
    view = Utils.findRequiredView(source, R.id.seriesdetail_bt_add, "method 'onViewClicked'");
    seriesdetailBtAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.seriesdetail_bt_cancel, "method 'onViewClicked'");
    seriesdetailBtCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SeriesDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.seriesdetailRvTag = null;
    target.seriesdetailRv = null;
    target.seriesdetailLlAdd = null;
    target.seriesdetailBtTop = null;

    // Each listener holds the activity through target, so the listeners are removed along with the
    // fields.
    btBackView.setOnClickListener(null);
    btBackView = null;
    seriesdetailBtTopView.setOnClickListener(null);
    seriesdetailBtTopView = null;
    seriesdetailBtAddView.setOnClickListener(null);
    seriesdetailBtAddView = null;
    seriesdetailBtCancelView.setOnClickListener(null);
    seriesdetailBtCancelView = null;
  }
}
