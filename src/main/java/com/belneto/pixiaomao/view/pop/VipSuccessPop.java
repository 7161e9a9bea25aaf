/*
 * Full-screen notice popup that reuses the confirmation layout to show a title over a background
 * bitmap applied on the first pre-draw. It takes no listener: ok and back both just dismiss it.
 * The cancel button is given a label and a click handler but is hidden, leaving a single visible
 * action.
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

public class VipSuccessPop extends FullScreenPopupView {

    TextView btCannel;
    TextView btOk;
    ImageView btBack;
    private String title;
    private TextView tvTitle;
    private Bitmap bg;

    /**
     * Unlike `Title2BtPop`, nothing here reports the user's choice back to the caller.
     */
    public VipSuccessPop(Context context, String pTitle, Bitmap bgbitmap) {
        super(context);
        bg = bgbitmap;
        title = pTitle;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    private void initView() {
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Applies the background once, then removes the listener so later frames skip it.
                findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                return true;
            }
        });
        tvTitle = findViewById(R.id.title);
        btCannel = findViewById(R.id.bt_cannel);
        btOk = findViewById(R.id.bt_ok);
        btBack = findViewById(R.id.bt_back);
        tvTitle.setText(title);
        btOk.setText("确定");
        btCannel.setText("暂不升级");
        // `INVISIBLE` keeps the hidden button's space in the layout, so the ok button does not
        // shift.
        btCannel.setVisibility(View.INVISIBLE);
        if (!StringUtils.isEmpty(title))
            tvTitle.setText(title);
        btCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Ok only closes the popup, the same as back.
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        // Shares its layout with `Title2BtPop`, so `title`, `bt_cannel`, `bt_ok`, `bt_back` and
        // `parent` must all exist in it.
        return R.layout.pop_saveasmybill;
    }


}
