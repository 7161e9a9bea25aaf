/*
 * Connects SearchActivity's annotated fields to views found under a root view and routes
 * back-button clicks to onViewClicked, passing the clicked view; unbind reverses both. Every
 * lookup is required, so a layout missing any of the ten ids fails while binding instead of
 * leaving a null field.
 */
package com.belneto.pixiaomao.view.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View btBackView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
    target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
    btBackView = view;
    // Debounced so a rapid double tap closes the screen once; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.searchEd = Utils.findRequiredViewAsType(source, R.id.search_ed, "field 'searchEd'", EditText.class);
    target.searchRvHottag = Utils.findRequiredViewAsType(source, R.id.search_rv_hottag, "field 'searchRvHottag'", RecyclerView.class);
    target.searchRvHotresult = Utils.findRequiredViewAsType(source, R.id.search_rv_hotresult, "field 'searchRvHotresult'", RecyclerView.class);
    target.searchRvKeytag = Utils.findRequiredViewAsType(source, R.id.search_rv_keytag, "field 'searchRvKeytag'", RecyclerView.class);
    target.searchRvKeyresult = Utils.findRequiredViewAsType(source, R.id.search_rv_keyresult, "field 'searchRvKeyresult'", RecyclerView.class);
    target.searchLlHot = Utils.findRequiredViewAsType(source, R.id.search_ll_hot, "field 'searchLlHot'", LinearLayout.class);
    target.searchLlKey = Utils.findRequiredViewAsType(source, R.id.search_ll_key, "field 'searchLlKey'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btBack = null;
    target.searchEd = null;
    target.searchRvHottag = null;
    target.searchRvHotresult = null;
    target.searchRvKeytag = null;
    target.searchRvKeyresult = null;
    target.searchLlHot = null;
    target.searchLlKey = null;
    target.tvNodata = null;

    // The back view is held separately so its listener can be removed after the activity's fields
    // have been nulled.
    btBackView.setOnClickListener(null);
    btBackView = null;
  }
}
