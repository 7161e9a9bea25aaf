/*
 * Binds episodes to cells sized from the constructor height, shows a playing marker on the
 * selected position and forwards taps on each add button as child clicks.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.EpisodeBean;
import com.belneto.pixiaomao.utils.GlideImgManager;

public class PlayerListAdapter extends BaseQuickAdapter<EpisodeBean, BaseViewHolder> {
    /**
     * Holds the layout position of the playing episode. The default of -1 matches no position, so
     * no cell shows the marker until setSelect is called.
     */
    private int select = -1;

    private int height;

    public PlayerListAdapter(int height) {
        super(R.layout.item_player);
        this.height = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, EpisodeBean item) {
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
        // Width keeps an 11:6 ratio to the height using integer division. For example, height 300
        // gives width 550, and height 100 gives 183.
        layoutParams.width = height * 11 / 6;
        layoutParams.height = height;
        helper.setText(R.id.title, item.getEpisodeName())
                .setGone(R.id.playing, helper.getLayoutPosition() == select)
                .addOnClickListener(R.id.add);
        GlideImgManager.loadImage(mContext, item.getEpisodeImages(), ((ImageView) helper.getView(R.id.img)));
    }


    /**
     * Rebinds every row with notifyDataSetChanged so that both the old and the new selection
     * redraw their playing marker.
     */
    public void setSelect(int select) {
        this.select = select;
        notifyDataSetChanged();
    }

    public int getSelect() {
        return select;
    }
}
