/*
 * Full-screen confirmation popup over a caller-supplied background bitmap. The OK button calls
 * OnOklistener.ok and then closes; cancel and back only close. Declining is reported nowhere,
 * since the listener has a single callback and onDismiss is not overridden.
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

public class SaveAsMyBillPop extends FullScreenPopupView {
    private Bitmap bg;
    TextView btCannel;
    TextView btOk;
    ImageView btBack;
    private OnOklistener listener;


    public SaveAsMyBillPop(Context context, Bitmap bg, OnOklistener listener) {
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
        // Applies the background once on the first pre-draw pass, then removes the listener so
        // later frames skip it.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        btCannel = findViewById(R.id.bt_cannel);
        btOk = findViewById(R.id.bt_ok);
        btBack = findViewById(R.id.bt_back);

        btCannel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAsMyBillPop.this.dismiss();
            }
        });
        btOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // ok runs before dismiss, so the listener acts while the popup is still on screen.
                listener.ok();
                SaveAsMyBillPop.this.dismiss();
            }
        });
        btBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SaveAsMyBillPop.this.dismiss();
            }
        });
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_saveasmybill;
    }


    /**
     * Only confirmation is reported; cancel, back and other closes give no callback.
     */
    public interface OnOklistener{
        void ok();
    }
}
