/*
 * Drag-reorderable adapter that binds EpisodeBean items into item_seriesdetail rows. Each row
 * shows the episode name, a checkbox image chosen from the item's checked flag, and an image
 * loaded through GlideImgManager. It passes null as the initial data.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

public class EditMyBillAdapter extends BaseItemDraggableAdapter<EpisodeBean, BaseViewHolder> {

    public EditMyBillAdapter() {
        super(R.layout.item_seriesdetail, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, EpisodeBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
        // Layout positions 0 and 1 get an 80pt left margin and later rows get 8pt. Both branches
        // set the margins, so a recycled view never keeps the wider inset.
        if (helper.getLayoutPosition() < 2) {
            params.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            params.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }

        helper.setText(R.id.title, item.getEpisodeName())
                .setImageResource(R.id.add, item.isChecked() ? R.drawable.cb1 : R.drawable.cb0);
        GlideImgManager.loadImage(mContext, item.getEpisodeImages(), (ImageView) helper.getView(R.id.img));
    }
}
