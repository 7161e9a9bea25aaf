/*
 * Fills the activity's annotated view fields from its layout and routes clicks on bt_back and the
 * search field to onViewClicked. Each lookup is a required one, so a missing id or a view of the
 * wrong type fails during binding instead of leaving a field null. unbind reverses all of this: it
 * clears the fields and removes the two click listeners.
 */
package com.belneto.pixiaomao.view.series;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belneto.pixiaomao.R;

public class AllSeriesActivity_ViewBinding implements Unbinder {
    private AllSeriesActivity target;

    /**
     * The two clickable views are kept here so that unbind can detach their listeners.
     */
    private View view7f0900d7;

    private View view7f0900b3;

    public AllSeriesActivity_ViewBinding(AllSeriesActivity target) {
        // Uses the window's decor view as the root to search for the activity's views.
        this(target, target.getWindow().getDecorView());
    }

    public AllSeriesActivity_ViewBinding(final AllSeriesActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_back, "field 'btBack' and method 'onViewClicked'");
        target.btBack = Utils.castView(view, R.id.bt_back, "field 'btBack'", LinearLayout.class);
        view7f0900d7 = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the clicked
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.allseries_bt_search, "field 'allseriesBtSearch' and method 'onViewClicked'");
        target.allseriesBtSearch = Utils.castView(view, R.id.allseries_bt_search, "field 'allseriesBtSearch'", EditText.class);
        view7f0900b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.allseriesRvTag = Utils.findRequiredViewAsType(source, R.id.allseries_rv_tag, "field 'allseriesRvTag'", RecyclerView.class);
        target.allseriesRv = Utils.findRequiredViewAsType(source, R.id.allseries_rv, "field 'allseriesRv'", RecyclerView.class);
        target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    }

    /**
     * Clears target first, so a second call hits the null check and throws. The activity's fields
     * are then nulled, and both listeners are removed so the views no longer reference the
     * activity.
     */
    @Override
    public void unbind() {
        AllSeriesActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.btBack = null;
        target.allseriesBtSearch = null;
        target.allseriesRvTag = null;
        target.allseriesRv = null;
        target.tvNodata = null;

        view7f0900d7.setOnClickListener(null);
        view7f0900d7 = null;
        view7f0900b3.setOnClickListener(null);
        view7f0900b3 = null;
    }
}
