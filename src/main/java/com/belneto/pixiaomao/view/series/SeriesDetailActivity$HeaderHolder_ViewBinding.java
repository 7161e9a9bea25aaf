/*
 * Connects the three header views of a SeriesDetailActivity.HeaderHolder to views found under a
 * given root, and later clears them. The constructor looks up each view by id and casts it to its
 * field's type. unbind nulls the fields and may be called only once.
 */
package com.belneto.pixiaomao.view.series;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.belneto.pixiaomao.R;

public class SeriesDetailActivity$HeaderHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is set to null by unbind, which is how a second unbind is
   * detected.
   */
  private SeriesDetailActivity.HeaderHolder target;

  public SeriesDetailActivity$HeaderHolder_ViewBinding(SeriesDetailActivity.HeaderHolder target,
      View source) {
    this.target = target;

    // The lookup fails with an exception when the id is missing under source or the view has a
    // different type, so a layout change shows up here at once.
    target.headerImg = Utils.findRequiredViewAsType(source, R.id.header_img, "field 'headerImg'", RoundedImageView.class);
    target.headerTvDes = Utils.findRequiredViewAsType(source, R.id.header_tv_des, "field 'headerTvDes'", TextView.class);
    target.headerRvTag = Utils.findRequiredViewAsType(source, R.id.header_rv_tag, "field 'headerRvTag'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SeriesDetailActivity.HeaderHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerImg = null;
    target.headerTvDes = null;
    target.headerRvTag = null;
  }
}
