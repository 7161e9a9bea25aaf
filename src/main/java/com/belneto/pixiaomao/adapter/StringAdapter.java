/*
 * Shows plain strings in item_pop_titlelistbt rows, writing each string into the name view.
 */
package com.belneto.pixiaomao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;

public class StringAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public StringAdapter() {
        super(R.layout.item_pop_titlelistbt);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The divider's visibility depends only on whether this row is at layout position 0, so
        // the first row is set differently from all later ones.
        helper.setText(R.id.name, item)
                .setGone(R.id.line, helper.getLayoutPosition() != 0);
    }
}
