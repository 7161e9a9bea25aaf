/*
 * Connects a WatchHisActivity to the views in its window and sends back-button clicks to the
 * activity's onViewClicked. The one-argument constructor searches from the activity's decor view.
 * The two-argument constructor looks up each required view by id and stores it in the activity's
 * fields. unbind undoes all of this once, and a second call throws.
 */
package com.belneto.pixiaomao.view.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class WatchHisActivity_ViewBinding implements Unbinder {
  private WatchHisActivity target;

  private View btBackView;

  public WatchHisActivity_ViewBinding(WatchHisActivity target) {
    // The search starts at the decor view, so the activity's content view must already be set
    // before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public WatchHisActivity_ViewBinding(final WatchHisActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The raw view is kept in btBackView so that unbind can still remove its listener after the
    // activity's field has been nulled.
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    // The debouncing listener collapses rapid repeated taps, so onViewClicked does not fire
    // several times for one burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.searchRvHot = Utils.findRequiredViewAsType(source, R.id.search_rv_hot, "field 'searchRvHot'", RecyclerView.class);
    target.recentlyplayedRv = Utils.findRequiredViewAsType(source, R.id.recentlyplayed_rv, "field 'recentlyplayedRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WatchHisActivity target = this.target;
    // Clearing target first turns a second unbind into an exception instead of a silent repeat on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.searchRvHot = null;
    target.recentlyplayedRv = null;

    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
