/*
 * Connects WebContentActivity's annotated title and WebView fields, and its back-button click
 * handler, to views in the layout, and undoes that in unbind. The constructor looks up each
 * required view by id and fails at once if one is missing or has the wrong type. unbind clears the
 * fields and the listener and may run only once.
 */
package com.belneto.pixiaomao.view.other;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class WebContentActivity_ViewBinding implements Unbinder {
  private WebContentActivity target;

  /**
   * Keeps the back button so unbind can detach its click listener; the button is not stored on the
   * activity.
   */
  private View view2131296471;

  public WebContentActivity_ViewBinding(WebContentActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public WebContentActivity_ViewBinding(final WebContentActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", WebView.class);
    view = Utils.findRequiredView(source, R.id.bt_back, "method 'onViewClicked'");
    view2131296471 = view;
    // A debounced listener is used, so a quick repeat tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WebContentActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.web = null;

    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
