/*
 * Shows each string as a tag label in item_taghl, with one fixed grey background and grey text for
 * every item.
 */
package com.belneto.pixiaomao.adapter;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;

public class HeaderTagAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public HeaderTagAdapter() {
        super(R.layout.item_taghl);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The style is reapplied on every bind, so a recycled view never keeps styling from
        // elsewhere.
        helper.setText(R.id.tv, item)
                .setBackgroundRes(R.id.tv, R.drawable.bg_r32_b2_grey)
                .setTextColor(R.id.tv, ColorUtils.getColor(R.color.txt_grey));
    }
}
