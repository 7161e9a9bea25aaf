/*
 * Connects MainActivity to its layout. The constructor looks up five container views and assigns
 * them to the activity's fields, then attaches click listeners to seven buttons that all forward
 * to target.onViewClicked. unbind reverses this by clearing the fields and listeners, and it must
 * be called at most once.
 */
package com.belneto.pixiaomao.view.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null after unbind, which is how a second unbind call is detected.
   */
  private MainActivity target;

  /**
   * Each button view is kept only so that unbind can detach its listener.
   */
  private View homeBtHeadView;

  private View mainBtRecentView;

  private View mainBtSearchView;

  private View mainBtAllseriesView;

  private View mainBtAllbillView;

  private View mainBtMybillView;

  private View mainBtCollectView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, lookups search the whole window through its decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or if the view is not of the stated class;
    // the string names the field in that error message.
    target.mainLlHome = Utils.findRequiredViewAsType(source, R.id.main_ll_home, "field 'mainLlHome'", LinearLayout.class);
    target.mainFl = Utils.findRequiredViewAsType(source, R.id.main_fl, "field 'mainFl'", FrameLayout.class);
    target.mainRv = Utils.findRequiredViewAsType(source, R.id.main_rv, "field 'mainRv'", RecyclerView.class);
    target.mainLlMybill = Utils.findRequiredViewAsType(source, R.id.main_ll_mybill, "field 'mainLlMybill'", LinearLayout.class);
    target.mainRvMybill = Utils.findRequiredViewAsType(source, R.id.main_rv_mybill, "field 'mainRvMybill'", RecyclerView.class);
    // This lookup is required too: a missing button id throws here.
    view = Utils.findRequiredView(source, R.id.home_bt_head, "method 'onViewClicked'");
    homeBtHeadView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession. Every button calls
    // the same onViewClicked, which must tell the buttons apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_recent, "method 'onViewClicked'");
    mainBtRecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_search, "method 'onViewClicked'");
    mainBtSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_allseries, "method 'onViewClicked'");
    mainBtAllseriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_allbill, "method 'onViewClicked'");
    mainBtAllbillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_mybill, "method 'onViewClicked'");
    mainBtMybillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_bt_collect, "method 'onViewClicked'");
    mainBtCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second call fails here instead of dereferencing the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLlHome = null;
    target.mainFl = null;
    target.mainRv = null;
    target.mainLlMybill = null;
    target.mainRvMybill = null;

    // Listeners are cleared so the views no longer reference the anonymous classes that hold the
    // activity, and then the references are dropped.
    homeBtHeadView.setOnClickListener(null);
    homeBtHeadView = null;
    mainBtRecentView.setOnClickListener(null);
    mainBtRecentView = null;
    mainBtSearchView.setOnClickListener(null);
    mainBtSearchView = null;
    mainBtAllseriesView.setOnClickListener(null);
    mainBtAllseriesView = null;
    mainBtAllbillView.setOnClickListener(null);
    mainBtAllbillView = null;
    mainBtMybillView.setOnClickListener(null);
    mainBtMybillView = null;
    mainBtCollectView.setOnClickListener(null);
    mainBtCollectView = null;
  }
}
