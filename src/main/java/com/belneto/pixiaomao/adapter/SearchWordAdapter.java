/*
 * Binds tag beans to the same item_searchhot layout as the hot-word list, setting only the tag
 * name and leaving the checked state untouched.
 */
package com.belneto.pixiaomao.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.TagBean;

public class SearchWordAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

    public SearchWordAdapter() {
        super(R.layout.item_searchhot);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        helper.setText(R.id.tv, item.getTagName());
    }
}
