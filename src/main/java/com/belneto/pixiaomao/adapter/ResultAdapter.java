/*
 * Shows search results in the same item_home5 layout used for home type 5. Title and image come
 * from the series when the result type is 1, and from the album for any other type.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.ResultItemBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

public class ResultAdapter extends BaseQuickAdapter<ResultItemBean, BaseViewHolder> {



    public ResultAdapter() {
        super(R.layout.item_home5);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResultItemBean item) {

        // Only position 0 gets the 80pt left margin. Both branches set all margins so that
        // recycled holders do not carry it to other rows.
        if (helper.getLayoutPosition() < 1) {
            ((RecyclerView.LayoutParams) helper.getView(R.id.parent)
                    .getLayoutParams())
                    .setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);

        } else {

            ((RecyclerView.LayoutParams) helper.getView(R.id.parent)
                    .getLayoutParams())
                    .setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }

        // Any type other than 1, including 0, takes the album branch, so such items need a
        // non-null album.
        if (item.getType() == 1) {
            helper.setText(R.id.title, item.getSeries().getSerTitle());

            GlideImgManager.loadImage(mContext, item.getSeries().getSerImage(), ((ImageView) helper.getView(R.id.img)));
        } else {
            helper.setText(R.id.title, item.getAlbum().getAlbumTitle());

            GlideImgManager.loadImage(mContext, item.getAlbum().getAlbumImage(), ((ImageView) helper.getView(R.id.img)));
        }


    }
}
