/*
 * Full-screen popup that offers video, listen and share over a caller-supplied background bitmap.
 * Each action is forwarded to OnClicklistener before the popup closes. initView, run from
 * onCreate, wires the buttons and greys out the choices that don't apply. Whether video and listen
 * are usable depends on both isVideo and the current AliyunMediaMode, and later steps override
 * earlier ones, so the order of the clickable calls matters. onDismiss tells the listener about
 * the close after the base class has run.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.aliyun.player.alivcplayerexpand.util.AliyunMediaMode;
import com.blankj.utilcode.util.ColorUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;

public class PlayerModePop extends FullScreenPopupView {

    private boolean isVideo;

    private Bitmap bg;
    private TextView btVideo;
    private TextView btListen;
    private TextView btShare;
    private ImageView btBack;
    private OnClicklistener listener;
    private AliyunMediaMode mediaMode;


    public PlayerModePop(Context context, Bitmap bg, boolean isVideo, AliyunMediaMode mediaMode, OnClicklistener listener) {
        super(context);
        this.bg = bg;
        this.listener = listener;
        this.mediaMode = mediaMode;
        this.isVideo = isVideo;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // Sets the bitmap as background on the first pre-draw pass only, then unregisters so the
        // drawable isn't rebuilt every frame.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        btVideo = findViewById(R.id.bt_video);
        btListen = findViewById(R.id.bt_listen);
        btShare = findViewById(R.id.bt_share);
        btBack = findViewById(R.id.bt_back);

        // Without video content the video button gets no click listener and takes the grey
        // disabled look.
        if (isVideo)
        btVideo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.video();
                PlayerModePop.this.dismiss();
            }
        });
        else {
            btVideo.setClickable(false);
            btVideo.setTextColor(ColorUtils.getColor(R.color.txt_grey3));
            btVideo.setBackgroundResource(R.drawable.bg_r40_b2_unclick);
        }
        //若为Video模式则关闭视频，反之
        if (mediaMode == AliyunMediaMode.Video){
            // This runs after any listener was attached, so the disable holds. If the two blocks
            // swapped places, setOnClickListener would make the video button clickable again.
            btVideo.setClickable(false);
            btVideo.setTextColor(ColorUtils.getColor(R.color.txt_grey3));
            btVideo.setBackgroundResource(R.drawable.bg_r40_b2_unclick);
        }else{
            btListen.setClickable(false);
            btListen.setTextColor(ColorUtils.getColor(R.color.txt_grey3));
            btListen.setBackgroundResource(R.drawable.bg_r40_b2_unclick);
        }
        btListen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.listen();
                PlayerModePop.this.dismiss();
            }
        });
        // Needed because setOnClickListener makes a view clickable again and would undo the
        // disabling above. Listen stays tappable only in Video mode.
        btListen.setClickable(mediaMode == AliyunMediaMode.Video);
        btShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share();
                PlayerModePop.this.dismiss();
            }
        });
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerModePop.this.dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_playermode;
    }


    @Override
    protected void onDismiss() {
        // The listener hears about every close, so an action tap yields its own callback followed
        // by dismiss.
        super.onDismiss();
        listener.dismiss();
    }

    public interface OnClicklistener {
        void video();
        void listen();
        void share();
        void dismiss();
    }
}
