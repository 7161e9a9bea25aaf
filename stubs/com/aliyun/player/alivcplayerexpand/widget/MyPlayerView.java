// Stand-in for AlivcPlayerExpand's MyPlayerView: no decoding and no network; a source "plays" on the main
// looper's clock (prepared, first frame, advancing position, completion) and the activity's listeners are called.
package com.aliyun.player.alivcplayerexpand.widget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.IPlayer;
import com.aliyun.player.alivcplayerexpand.util.AliyunMediaMode;
import com.aliyun.player.alivcplayerexpand.util.AliyunScreenMode;
import com.aliyun.player.alivcplayerexpand.view.tipsview.TrailersView;
import com.aliyun.player.source.VidAuth;

public class MyPlayerView extends View {

    //片源不带时长，每个片源都按这个时长播放
    private static final int DURATION = 60 * 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private volatile int playerState = IPlayer.idle;
    private int position;
    private long startTime;
    private int duration;
    private int trialTime;
    private boolean autoPlay;
    private AliyunMediaMode mediaMode = AliyunMediaMode.Video;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    private int smallWidth;
    private int smallHeight;
    private int smallTop;
    private int smallLeft;
    private IPlayer.OnRenderingStartListener onRenderingStartListener;
    private IPlayer.OnCompletionListener onCompletionListener;
    private OnNetChangelistener onNetChangelistener;
    private TrailersView.OnTrailerViewClickListener onTrailerViewClickListener;
    private boolean operatorPlay;
    private boolean netPaused;

    //网络切到流量时暂停并提示，切回Wi-Fi时收起提示接着播
    private final BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (onNetChangelistener == null || info == null || !info.isConnected()) {
                return;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                onNetChangelistener.hindenPop();
                if (netPaused) {
                    netPaused = false;
                    start();
                }
            } else if (!operatorPlay && playerState == IPlayer.started) {
                pause();
                netPaused = true;
                onNetChangelistener.showPop(0);
            }
        }
    };

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            playerState = IPlayer.prepared;
            if (autoPlay) {
                start();
            }
        }
    };

    private final Runnable end = new Runnable() {
        @Override
        public void run() {
            if (trialTime > 0 && trialTime < duration) {
                //试看结束
                pause();
                if (onTrailerViewClickListener != null) {
                    onTrailerViewClickListener.onShowVip();
                }
                return;
            }
            synchronized (MyPlayerView.this) {
                position = duration;
                playerState = IPlayer.completion;
            }
            if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public MyPlayerView(Context context) {
        this(context, null);
    }

    public MyPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
    }

    public interface OnNetChangelistener {
        void showPop(int size);

        void hindenPop();

        void small();
    }

    /**
     * In this stub the VidAuth is ignored and a fixed-length clip is simulated, whereas the real
     * player uses it to request and play that video.
     */
    public void setAuthInfo(VidAuth vidAuth) {
        handler.removeCallbacksAndMessages(null);
        synchronized (this) {
            position = 0;
            duration = DURATION;
            playerState = IPlayer.initalized;
        }
        handler.post(prepared);
    }

    public void start() {
        boolean first = playerState == IPlayer.prepared;
        if (!first && playerState != IPlayer.paused) {
            return;
        }
        synchronized (this) {
            startTime = SystemClock.uptimeMillis();
            playerState = IPlayer.started;
        }
        int endTime = trialTime > 0 && trialTime < duration ? trialTime : duration;
        handler.postDelayed(end, Math.max(0, endTime - position));
        if (first && onRenderingStartListener != null) {
            onRenderingStartListener.onRenderingStart();
        }
    }

    public void pause() {
        if (playerState != IPlayer.started) {
            return;
        }
        handler.removeCallbacks(end);
        synchronized (this) {
            position = getProgress();
            playerState = IPlayer.paused;
        }
    }

    public void rePlay() {
        handler.removeCallbacksAndMessages(null);
        synchronized (this) {
            position = 0;
            playerState = IPlayer.prepared;
        }
        start();
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public int getPlayerState() {
        return playerState;
    }

    public synchronized int getProgress() {
        if (playerState == IPlayer.started) {
            return (int) Math.min(position + SystemClock.uptimeMillis() - startTime, duration);
        }
        return position;
    }

    public int getDuration() {
        return duration;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    //false：切到流量时先提示
    public void setOperatorPlay(boolean operatorPlay) {
        this.operatorPlay = operatorPlay;
    }

    public void doContinuePlay() {
        operatorPlay = true;
        netPaused = false;
        start();
    }

    public void doStopPlay() {
        pause();
    }

    //没有进度条，无可禁用
    public void setSeekEnable(boolean seekEnable) {
    }

    public void startTrailersView(boolean enable, int trialTime) {
        this.trialTime = enable ? trialTime : 0;
    }

    public void trailersClosed() {
        trialTime = 0;
    }

    public AliyunMediaMode getMediaMode() {
        return mediaMode;
    }

    public void setMediaMode(AliyunMediaMode mediaMode) {
        this.mediaMode = mediaMode;
    }

    public void setSmall(int width, int height, int topMargin, int leftMargin) {
        smallWidth = width;
        smallHeight = height;
        smallTop = topMargin;
        smallLeft = leftMargin;
    }

    public void changeScreenMode(AliyunScreenMode mode, boolean isReverse) {
        screenMode = mode;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (mode == AliyunScreenMode.Full) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = 0;
            lp.leftMargin = 0;
            bringToFront();
        } else {
            lp.width = smallWidth;
            lp.height = smallHeight;
            lp.topMargin = smallTop;
            lp.leftMargin = smallLeft;
        }
        setLayoutParams(lp);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(netReceiver);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //全屏时点击回到小窗
        if (screenMode == AliyunScreenMode.Full && event.getAction() == MotionEvent.ACTION_UP) {
            changeScreenMode(AliyunScreenMode.Small, false);
            if (onNetChangelistener != null) {
                onNetChangelistener.small();
            }
        }
        return true;
    }

    public void onResume() {
        start();
    }

    public void onStop() {
        pause();
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        playerState = IPlayer.idle;
        onRenderingStartListener = null;
        onCompletionListener = null;
        onNetChangelistener = null;
        onTrailerViewClickListener = null;
    }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener listener) {
        onRenderingStartListener = listener;
    }

    public void setOnCompletionListener(IPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnNetChangelistener(OnNetChangelistener listener) {
        onNetChangelistener = listener;
    }

    public void setOnVIPClickListener(TrailersView.OnTrailerViewClickListener listener) {
        onTrailerViewClickListener = listener;
    }
}
