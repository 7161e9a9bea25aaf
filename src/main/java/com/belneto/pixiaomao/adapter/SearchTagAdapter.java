/*
 * Draws a row of tag chips in which one selected position is highlighted with a different
 * background and white text. setSelect moves the highlight and rebinds every row.
 */
package com.belneto.pixiaomao.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;

public class SearchTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Starts at 0, so the first chip is highlighted before setSelect is ever called.
     */
    private int select = 0;


    public SearchTagAdapter() {
        super(R.layout.item_searchhot);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        if (helper.getLayoutPosition() == 0) {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();

            layoutParams.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }

        // The label is a fixed prefix plus the layout position, so the String item itself is not
        // displayed. For example, position 3 shows the prefix followed by 3.
        helper.setText(R.id.tv, "类型" + helper.getLayoutPosition())
                .setBackgroundRes(R.id.tv, helper.getLayoutPosition() == select ? R.drawable.bg_r32_grey : R.drawable.bg_r32_b2_grey)
                .setTextColor(R.id.tv, ColorUtils.getColor(helper.getLayoutPosition() == select ? R.color.white : R.color.txt_grey));
    }

    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }
}
