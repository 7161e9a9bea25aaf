/*
 * Lists BillBean names and shows the line view on every row except the first, since setGone makes
 * it visible only when the position is not 0.
 */
package com.belneto.pixiaomao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.BillBean;

public class PopTitlelistbtAdapter extends BaseQuickAdapter<BillBean, BaseViewHolder> {

    public PopTitlelistbtAdapter() {
        super(R.layout.item_pop_titlelistbt);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillBean item) {
        helper.setText(R.id.name, item.getPlName())
                .setGone(R.id.line, helper.getLayoutPosition() != 0);
    }


}
