/*
 * Binds home-screen rows of seven layouts to HomeBean entries for a RecyclerView. The constructor
 * registers a layout for each view type from 1 to 7, and the base multi-item adapter picks the
 * layout from each bean's item type. Each bind in convert first resets the row margins. It then
 * branches on the view type, fills titles and images from the bean's confs list by fixed index,
 * registers child clicks for the row's buttons and loads images through GlideImgManager. The
 * blank-title check in isEmpty decides which title views are collapsed.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.HomeBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

import java.util.List;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeBean, BaseViewHolder> {
    public HomeAdapter(List<HomeBean> data) {
        super(data);
        // These view type numbers are the values a HomeBean must report as its item type, and the
        // switch in convert uses the same numbers, so a new layout needs both a registration here
        // and a case there.
        addItemType(1, R.layout.item_home1);
        addItemType(2, R.layout.item_home2);
        addItemType(3, R.layout.item_home3);
        addItemType(4, R.layout.item_home4);
        addItemType(5, R.layout.item_home5);
        addItemType(6, R.layout.item_home6);
        addItemType(7, R.layout.item_home7);


    }

    @Override
    protected void convert(BaseViewHolder holder, HomeBean item) {

        // The first item gets a wider left margin
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getView(R.id.parent).getLayoutParams();

        // Holders are recycled across positions, so both branches set all four margins. Without
        // the else, a holder that once showed position 0 would keep the 80pt left margin at other
        // positions. The pt values go through AdaptScreenUtils.pt2Px to become pixels for the
        // current screen.
        if (holder.getLayoutPosition() == 0) {
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }


        // Each case reads fixed indexes from getConfs(), so the list must hold at least as many
        // entries as the case uses, or get throws IndexOutOfBoundsException: three for types 1 and
        // 2, four for 3 and 4, one for 5, and two for 6 and 7.
        switch (holder.getItemViewType()) {
            case 1:
                // setGone with the negated blank check shows a title only when it holds non-space
                // text, so a title of "  " collapses the view. Taps on bt1 to bt3 reach the
                // adapter's item child click listener, not the item click listener.
                holder.setText(R.id.title1, item.getConfs().get(0).getShowTitle())
                        .setGone(R.id.title1, !isEmpty(item.getConfs().get(0).getShowTitle()))
                        .addOnClickListener(R.id.bt1, R.id.bt2, R.id.bt3);

                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img1)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(1).getShowImage(), ((ImageView) holder.getView(R.id.img2)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(2).getShowImage(), ((ImageView) holder.getView(R.id.img3)));
                break;
            case 2:
                // Type 2 loads the same three images as type 1 but takes its single title from the
                // third entry and shows it in title3.
                holder.setText(R.id.title3, item.getConfs().get(2).getShowTitle())
                        .setGone(R.id.title3, !isEmpty(item.getConfs().get(2).getShowTitle()))
                        .addOnClickListener(R.id.bt1, R.id.bt2, R.id.bt3);

                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img1)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(1).getShowImage(), ((ImageView) holder.getView(R.id.img2)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(2).getShowImage(), ((ImageView) holder.getView(R.id.img3)));
                break;
            case 3:
                holder.setText(R.id.title1, item.getConfs().get(0).getShowTitle())
                        .setText(R.id.title2, item.getConfs().get(1).getShowTitle())
                        .setText(R.id.title3, item.getConfs().get(2).getShowTitle())
                        .setText(R.id.title4, item.getConfs().get(3).getShowTitle())
                        .setGone(R.id.title1, !isEmpty(item.getConfs().get(0).getShowTitle()))
                        .setGone(R.id.title2, !isEmpty(item.getConfs().get(1).getShowTitle()))
                        .setGone(R.id.title3, !isEmpty(item.getConfs().get(2).getShowTitle()))
                        .setGone(R.id.title4, !isEmpty(item.getConfs().get(3).getShowTitle()))
                        .addOnClickListener(R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4);
                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img1)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(1).getShowImage(), ((ImageView) holder.getView(R.id.img2)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(2).getShowImage(), ((ImageView) holder.getView(R.id.img3)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(3).getShowImage(), ((ImageView) holder.getView(R.id.img4)));
                break;
            case 4:
                // Unlike the other multi-title types, type 4 sets its four titles without setGone,
                // so a blank title leaves its view visible with empty or space-only text.
                holder.setText(R.id.title1, item.getConfs().get(0).getShowTitle())
                        .setText(R.id.title2, item.getConfs().get(1).getShowTitle())
                        .setText(R.id.title3, item.getConfs().get(2).getShowTitle())
                        .setText(R.id.title4, item.getConfs().get(3).getShowTitle())
                        .addOnClickListener(R.id.bt1, R.id.bt2, R.id.bt3, R.id.bt4);
                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img1)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(1).getShowImage(), ((ImageView) holder.getView(R.id.img2)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(2).getShowImage(), ((ImageView) holder.getView(R.id.img3)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(3).getShowImage(), ((ImageView) holder.getView(R.id.img4)));
                break;
            case 5:
                // Type 5 makes the whole row the click target by registering the parent view
                // instead of separate buttons.
                holder.setText(R.id.title, item.getConfs().get(0).getShowTitle())
                        .setGone(R.id.title, !isEmpty(item.getConfs().get(0).getShowTitle()))
                        .addOnClickListener(R.id.parent);

                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img)));
                break;
            case 6:
                holder.setText(R.id.title1, item.getConfs().get(0).getShowTitle())
                        .setText(R.id.title2, item.getConfs().get(1).getShowTitle())
                        .setGone(R.id.title1, !isEmpty(item.getConfs().get(0).getShowTitle()))
                        .setGone(R.id.title2, !isEmpty(item.getConfs().get(1).getShowTitle()))
                        .addOnClickListener(R.id.bt1, R.id.bt2);
                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img1)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(1).getShowImage(), ((ImageView) holder.getView(R.id.img2)));
                break;
            case 7:
                // Types 6 and 7 bind the same way here and differ only in the layout registered
                // for each.
                holder.setText(R.id.title1, item.getConfs().get(0).getShowTitle())
                        .setText(R.id.title2, item.getConfs().get(1).getShowTitle())
                        .setGone(R.id.title1, !isEmpty(item.getConfs().get(0).getShowTitle()))
                        .setGone(R.id.title2, !isEmpty(item.getConfs().get(1).getShowTitle()))
                        .addOnClickListener(R.id.bt1, R.id.bt2);
                GlideImgManager.loadImage(mContext, item.getConfs().get(0).getShowImage(), ((ImageView) holder.getView(R.id.img1)));
                GlideImgManager.loadImage(mContext, item.getConfs().get(1).getShowImage(), ((ImageView) holder.getView(R.id.img2)));
                break;
        }
    }


    /**
     * Treats a string as blank when it is null, empty, or empty after plain spaces are removed.
     * For example, " " returns true while "\t" returns false, because only the space character is
     * stripped.
     */
    private boolean isEmpty(String str) {
        if (StringUtils.isEmpty(str)) {
            return true;
        } else if (StringUtils.isEmpty(str.replace(" ", ""))) {
            return true;
        }
        return false;

    }

}
