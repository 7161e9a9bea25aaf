// Stand-in for AlivcPlayerExpand's TrailersView: only its listener for the end of a free trial is used.
package com.aliyun.player.alivcplayerexpand.view.tipsview;

public class TrailersView {

    public interface OnTrailerViewClickListener {
        void onShowVip();

        void onTrailerPlayAgainClick();

        void onOpenVipClick();
    }
}
