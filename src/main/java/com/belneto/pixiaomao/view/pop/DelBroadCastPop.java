/*
 * Full-screen confirmation popup with back, cancel and OK buttons, drawn over a bitmap the caller
 * supplies. onCreate first binds the three button fields through ButterKnife, then arranges for
 * the background to be set just before the parent view first draws. Every button click dismisses
 * the popup.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;

public class DelBroadCastPop extends FullScreenPopupView {
    @BindView(R.id.bt_cannel)
    TextView btCannel;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.bt_back)
    ImageView btBack;


    /**
     * Background image applied to the parent view. It is only wrapped in a BitmapDrawable when the
     * parent is about to draw, so it must still be usable at that point.
     */
    private Bitmap bg;
    public DelBroadCastPop(Context context, Bitmap bg) {
        super(context);
        this.bg = bg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Binding must come before initView so that the annotated fields and click handlers exist
        // before any setup uses the view tree.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    private void initData() {

    }

    private void initView() {
        // The pre-draw hook sets the background once the layout is attached and measured. The
        // listener then removes itself, so the BitmapDrawable is built only once and not on every
        // frame. Returning true lets that first draw go ahead with the new background.
        findViewById(R.id.parent).getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        findViewById(R.id.parent) .setBackground(new BitmapDrawable(getResources(),bg));
                        findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_del_my_broad;
    }

    /**
     * The back, cancel and OK buttons all reach this one handler through the generated binding.
     * Each case only closes the popup and reports nothing to the caller.
     */
    @OnClick({R.id.bt_back, R.id.bt_cannel, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                dismiss();
                break;
            case R.id.bt_cannel:
                dismiss();
                break;
            case R.id.bt_ok:
                dismiss();
                break;
        }
    }

}
