/*
 * Shows BillBean entries as a title and an image loaded through GlideImgManager, with the first
 * two positions indented further than the rest.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.BillBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

public class MyBroadcastAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public MyBroadcastAdapter() {
        super(R.layout.item_my_broadcast);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {

        // Positions 0 and 1 get an 80pt left margin and all later positions get 8pt. Both branches
        // set every margin because recycled holders would otherwise keep the values from their
        // previous position.
        if (helper.getLayoutPosition() < 2) {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }

        helper.setText(R.id.title, item.getPlName());
        GlideImgManager.loadImage(mContext, item.getPlImage(), ((ImageView) helper.getView(R.id.img)));

    }

}
