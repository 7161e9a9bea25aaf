/*
 * Renders a row of string tags. The first tag gets an 80pt leading margin and the rest get 8pt.
 * The tag whose layout position equals the stored selection gets a grey background and white text,
 * and all others get the outlined background and grey text.
 */
package com.belneto.pixiaomao.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;

public class TagHlAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public TagHlAdapter() {
        super(R.layout.item_taghl);
    }

    /**
     * Layout position of the highlighted tag. The value -1 matches no position, so nothing is
     * highlighted until setSelect is called.
     */
    private int select = -1;

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.parent).getLayoutParams();
        if (holder.getLayoutPosition() == 0) {
            params.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            params.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }

        holder.setText(R.id.tv, item)
                .setBackgroundRes(R.id.tv, holder.getLayoutPosition() == select ? R.drawable.bg_r32_grey : R.drawable.bg_r32_b2_grey)
                .setTextColor(R.id.tv, ColorUtils.getColor(holder.getLayoutPosition() == select ? R.color.white : R.color.txt_grey));
    }

    public void setSelect(int select) {
        // notifyDataSetChanged rebinds every row, so the previously highlighted tag is cleared as
        // well as the new one being drawn.
        this.select = select;
        notifyDataSetChanged();
    }


    public int getSelect() {
        return select;
    }
}
