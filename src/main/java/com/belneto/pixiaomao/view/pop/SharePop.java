/*
 * Full-screen popup with three share buttons over a caller-supplied background. Each button passes
 * its own type code (1, 2 or 3) to OnSharelistener.share and then closes. The back button closes
 * without sharing. onDismiss reports every close through listener.dismiss, so a share tap produces
 * share followed by dismiss.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;

public class SharePop extends FullScreenPopupView {
    private TextView tvTitle;
    ImageView btShare1, btShare2, btShare3, btBack;
    private OnSharelistener listener;
    private Bitmap bg;


    public SharePop(Context context, Bitmap bg, OnSharelistener listener) {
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
        // Sets the bitmap background on the first pre-draw pass only, then unregisters itself;
        // returning true lets that draw proceed.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        tvTitle=findViewById(R.id.title);
        btShare1 = findViewById(R.id.bt_share1);
        btShare2 = findViewById(R.id.bt_share2);
        btShare3 = findViewById(R.id.bt_share3);
        btBack = findViewById(R.id.bt_back);
        btShare1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is the only thing that tells the listener which button was tapped.
                // share is called before dismiss, so it runs while the popup is still shown.
                listener.share(1);
                SharePop.this.dismiss();
            }
        });
        btShare2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share(2);
                SharePop.this.dismiss();
            }
        });
        btShare3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.share(3);
                SharePop.this.dismiss();
            }
        });
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without a share call; the listener still gets dismiss from onDismiss.
                SharePop.this.dismiss();
            }
        });

    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_share;
    }


    @Override
    protected void onDismiss() {
        // The base class runs first, then the listener is told of the close whatever caused it.
        super.onDismiss();
        listener.dismiss();
    }

    public interface OnSharelistener {
        /**
         * From this popup, type is always 1, 2 or 3, matching the button number.
         */
        void share(int type);
        void dismiss();
    }
}
