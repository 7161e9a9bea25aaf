/*
 * Full-screen popup that shows a title over a bitmap supplied by the caller and offers two
 * choices. Each choice reports to the OnViplistener and then closes the popup: the confirm button
 * calls ok(), while the decline button and the back icon both call cancel(). The background is
 * applied once, just before the first draw. onDismiss then forwards to listener.dismiss(), so a
 * confirm tap produces ok() followed by dismiss().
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

public class VipTimeoutPop extends FullScreenPopupView {

    ImageView btBack;
    TextView btCannel;
    TextView btOk;

    private Bitmap bg;
    private TextView tvTitle;
    /**
     * Must be non-null, because every click handler and onDismiss call it without a check.
     */
    private OnViplistener listener;
    private String title;

    public VipTimeoutPop(Context context, String title, Bitmap bg, OnViplistener listener) {
        super(context);
        this.bg = bg;
        this.title = title;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        // The bitmap is set in a pre-draw callback that removes itself after running, so it is
        // applied only once, right before the parent is first drawn; returning true lets that draw
        // go ahead.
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

        // The title is written here regardless of its value, and the button labels are fixed text
        // ("buy membership" and "not buying for now").
        tvTitle.setText(title);
        btOk.setText("购买会员");
        btCannel.setText("暂不购买");

        //如果title不为空
        if (!StringUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        btCannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.cancel();
                dismiss();
            }
        });
        btOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.ok();
                dismiss();
            }
        });

        // The back icon behaves exactly like the decline button and reports cancel(), not a
        // separate callback.
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.cancel();
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs after the library's own dismiss handling, so the listener hears dismiss() after
        // ok() or cancel() has already been called by the click handlers.
        listener.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_saveasmybill;
    }

    public interface OnViplistener {
        void ok();
        void cancel();
        void dismiss();
    }
}
