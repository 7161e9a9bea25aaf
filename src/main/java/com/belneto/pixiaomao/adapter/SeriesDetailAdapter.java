/*
 * Binds EpisodeBean items to item_seriesdetail rows, showing the episode name and cover image.
 * Depending on an edit flag, each row shows either a checkbox image or an add icon that is wired
 * for click and long-click. The flag is the adapter's only state, and changing it through setEdit
 * redraws every row so all icons switch together.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

public class SeriesDetailAdapter extends BaseQuickAdapter<EpisodeBean, BaseViewHolder> {


    /**
     * When true, the add view shows the selection state from EpisodeBean.isChecked instead of the
     * add icon.
     */
    private boolean isEdit = false;

    public SeriesDetailAdapter() {
        super(R.layout.item_seriesdetail);
    }


    @Override
    protected void convert(BaseViewHolder holder, EpisodeBean item) {
        // Margins alternate by position. An odd position such as 3 gets 8pt on the sides and
        // bottom with no top; an even position such as 2 gets 8pt on the sides and top with no
        // bottom.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.parent).getLayoutParams();
        if (holder.getLayoutPosition() % 2 == 1) {
            params.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), AdaptScreenUtils.pt2Px(8));
        } else {
            params.setMargins(AdaptScreenUtils.pt2Px(8), AdaptScreenUtils.pt2Px(8), AdaptScreenUtils.pt2Px(8), 0);
        }

        holder.setText(R.id.title, item.getEpisodeName());
        if (isEdit) {
            holder.setImageResource(R.id.add, item.isChecked() ? R.drawable.cb1 : R.drawable.cb0);
        } else {
            // Child click and long-click listeners for the add view are registered in this branch,
            // so in this call they are set up only outside edit mode.
            holder.setImageResource(R.id.add, R.drawable.ico_add2).addOnClickListener(R.id.add).addOnLongClickListener(R.id.add);
        }
        GlideImgManager.loadImage(mContext, item.getEpisodeImages(), (ImageView) holder.getView(R.id.img));
    }


    public void setEdit(boolean edit) {
        isEdit = edit;
        // A full refresh is used because every visible row must switch between the checkbox and
        // the add icon.
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return isEdit;
    }
}
