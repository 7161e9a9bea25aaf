/*
 * Binds hot-word beans to a single view that shows the category name and takes its checked state
 * from the bean. Selection is therefore changed by updating the bean and rebinding.
 */
package com.belneto.pixiaomao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.HotWordBean;

public class SearchHotAdapter extends BaseQuickAdapter<HotWordBean, BaseViewHolder> {

    public SearchHotAdapter() {
        super(R.layout.item_searchhot);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotWordBean item) {
        helper.setText(R.id.tv, item.getCateName());
        helper.setChecked(R.id.tv, item.isChecked());
    }




}
