/*
 * Binds package options to fixed-size cells. Each PersonVipBean supplies the name, the current and
 * old price and the checked state, while the width and height passed to the constructor size every
 * cell.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.PersonVipBean;

public class PersonVipAdapter extends BaseQuickAdapter<PersonVipBean, BaseViewHolder> {
    private int width;
    private int height;

    public PersonVipAdapter(int width, int height) {
        super(R.layout.item_vip);
        this.width = width;
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonVipBean item) {

        helper.setText(R.id.info, item.getPackageName())
                .setText(R.id.price, "￥" + item.getAndroidPrice())
                .setText(R.id.pre_price, "原价" + item.getAndroidOldPrice() + "元")
                .setChecked(R.id.checkbox, item.isCheck());

        RelativeLayout parent = helper.getView(R.id.parent);

        // The cast requires the item's parent view to sit directly inside a FrameLayout in the
        // inflated layout; otherwise it throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) parent.getLayoutParams();

        layoutParams.width = width;
        layoutParams.height = height;

        // Only the first cell starts flush at the left; every later cell gets a 25pt gap from its
        // neighbour.
        if (helper.getLayoutPosition() == 0) {
            layoutParams.leftMargin = 0;
        } else {
            layoutParams.leftMargin = AdaptScreenUtils.pt2Px(25);
        }

        parent.setLayoutParams(layoutParams);



    }


}
