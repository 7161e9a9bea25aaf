/*
 * Full-screen upgrade prompt that reuses the pop_saveasmybill layout, relabelling its heading and
 * both buttons in code, and forwards the choice to OnViplistener. OK calls ok; cancel and back
 * both call cancel; each then dismisses. onDismiss adds a dismiss callback after the base class,
 * so every button tap leads to two listener calls in that order.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;

public class ShowVipPop extends FullScreenPopupView {
    private Bitmap bg;
    TextView btCannel;
    TextView btOk;
    private String title;
    private TextView tvTitle;
    ImageView btBack;
    private OnViplistener listener;


    public ShowVipPop(Context context, Bitmap bg, OnViplistener listener) {
        super(context);
        this.bg = bg;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The background bitmap is set once on the first pre-draw pass, then the listener removes
        // itself.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        tvTitle = findViewById(R.id.title);
        btCannel = findViewById(R.id.bt_cannel);
        btOk = findViewById(R.id.bt_ok);
        btBack = findViewById(R.id.bt_back);
        // The fixed texts replace the ones in the shared layout. The heading default is set first
        // so that a non-empty title can override it just below.
        tvTitle.setText("试看已结束，该系列其他部分为VIP专享");
        btOk.setText("升级为VIP");
        btCannel.setText("暂不升级");
        // StringUtils.isEmpty treats both null and "" as empty, so either keeps the default
        // heading.
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        btCannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                ShowVipPop.this.dismiss();
            }
        });
        btOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ok();
                ShowVipPop.this.dismiss();
            }
        });
        btBack.setOnClickListener(new OnClickListener() {
            // Back counts as declining, the same as the cancel button.
            @Override
            public void onClick(View v) {
                listener.cancel();
                ShowVipPop.this.dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        // Same layout as the save-as-my-bill popup; the differing texts come from initView.
        return R.layout.pop_saveasmybill;
    }


    @Override
    protected void onDismiss() {
        // Runs after cancel or ok, so the listener sees its choice before dismiss.
        super.onDismiss();
        listener.dismiss();
    }
    public interface OnViplistener {
        void ok();
        void cancel();
        void dismiss();
    }

}
