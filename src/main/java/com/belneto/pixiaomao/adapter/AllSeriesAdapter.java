/*
 * Binds a list of SeriesBean items into rows built from item_home5, showing each series title and
 * loading its image through GlideImgManager. BaseQuickAdapter calls convert once for each bound
 * row.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.SeriesBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

public class AllSeriesAdapter extends BaseQuickAdapter<SeriesBean, BaseViewHolder> {

    public AllSeriesAdapter() {
        super(R.layout.item_home5);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeriesBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
        // Both branches set all four margins, so a recycled view that last showed the first row
        // does not keep its 80pt left inset. Layout position 0 gets 80pt on the left, every later
        // row gets 8pt, and the right margin is 8pt throughout.
        if (helper.getLayoutPosition() < 1) {
            params.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            params.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }

        helper.setText(R.id.title, item.getSerTitle());
        GlideImgManager.loadImage(mContext, item.getSerImage(), (ImageView) helper.getView(R.id.img));
    }
}
