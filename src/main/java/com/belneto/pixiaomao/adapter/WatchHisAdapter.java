/*
 * Lists recent playback entries. Each row shows the episode name, a day label, the clock time of
 * play, the cover image, and a CBProgressBar filled from the stored play progress.
 */
package com.belneto.pixiaomao.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AdaptScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.WatchHisBean;
import com.belneto.pixiaomao.utils.DateUtils;
import com.belneto.pixiaomao.utils.GlideImgManager;
import com.belneto.pixiaomao.widget.CBProgressBar;

import java.util.Date;

//继续播放
public class WatchHisAdapter extends BaseQuickAdapter<WatchHisBean, BaseViewHolder> {
    public WatchHisAdapter() {
        super(R.layout.item_recentlyplayed);
    }

    @Override
    protected void convert(BaseViewHolder holder, WatchHisBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.getView(R.id.parent).getLayoutParams();
        // Positions 0 and 1 both take the 80pt left margin and every later position takes 8pt. For
        // example, position 1 gets 80pt and position 2 gets 8pt.
        if (holder.getLayoutPosition() < 2) {
            params.setMargins(AdaptScreenUtils.pt2Px(80), 0, AdaptScreenUtils.pt2Px(8), 0);
        } else {
            params.setMargins(AdaptScreenUtils.pt2Px(8), 0, AdaptScreenUtils.pt2Px(8), 0);
        }
        holder.setText(R.id.title, item.getEpisodeName())
                .setText(R.id.date, getDatestr(item.getPlayTime()))
                .setText(R.id.time, DateUtils.date2str(new Date(item.getPlayTime()), "HH:mm:ss"));
        GlideImgManager.loadImage(mContext, item.getEpisodeImages(), (ImageView) holder.getView(R.id.img));
        ((CBProgressBar) holder.getView(R.id.pb)).setProgress(item.getPlayProgress());
    }

    /**
     * Returns "今天" (today) when playTime falls on the current day and "昨天" (yesterday) when it
     * falls on the day before. Otherwise it returns a yyyy-MM-dd string from DateUtils.sec2str.
     * The same-day check runs first, so it wins over the yesterday check.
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
