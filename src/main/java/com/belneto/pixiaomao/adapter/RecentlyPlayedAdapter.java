/*
 * Binds play-history entries to cells showing the episode name, a relative or full play date, the
 * time of day, a cover image and a progress bar. The first two positions get the wider left
 * margin.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.PlayedHisBean;
import com.belneto.pixiaomao.utils.DateUtils;
import com.belneto.pixiaomao.utils.GlideImgManager;
import com.belneto.pixiaomao.widget.CBProgressBar;

import java.util.Date;

public class RecentlyPlayedAdapter extends BaseQuickAdapter<PlayedHisBean, BaseViewHolder> {

    public RecentlyPlayedAdapter() {
        super(R.layout.item_recentlyplayed);
    }

    @Override
    protected void convert(BaseViewHolder helper, PlayedHisBean item) {


        if (helper.getLayoutPosition() < 2) {

            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.parent).getLayoutParams();
            layoutParams.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }


        // getPlayTime is read as milliseconds since the epoch both here and where getDatestr
        // compares it with System.currentTimeMillis. The time column uses a 24-hour HH:mm:ss
        // pattern.
        helper.setText(R.id.title, item.getEpisodeName())
                .setText(R.id.date, getDatestr(item.getPlayTime()))
                .setText(R.id.time, DateUtils.date2str(new Date(item.getPlayTime()), "HH:mm:ss"));
        GlideImgManager.loadImage(mContext, item.getEpisodeImages(),(ImageView) helper.getView(R.id.img));
        CBProgressBar progressBar = helper.getView(R.id.pb);
        // The bean's play progress goes to the CBProgressBar without any scaling here.
        progressBar.setProgress(item.getPlayProgress());
    }

    /**
     * Picks a label by checking the same day first and then yesterday against the current clock.
     * Any other time falls through to a yyyy-MM-dd date from DateUtils.sec2str.
     */
    private String getDatestr(long playTime) {
        if (DateUtils.sameDay(playTime, System.currentTimeMillis())) {
            return "今天";
        } else if (DateUtils.isYestoday(playTime, System.currentTimeMillis())) {
            return "昨天";
        }
        return DateUtils.sec2str(playTime, "yyyy-MM-dd");
    }
}
