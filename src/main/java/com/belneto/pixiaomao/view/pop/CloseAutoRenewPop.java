/*
 * Confirmation popup drawn over a caller-supplied bitmap. Cancel and back only close it; OK calls
 * closeRenew on the hosting PersonInfoActivity and then closes. onCreate binds and then runs
 * initData before initView. The background is applied once, just before the first draw, and the
 * binding is released on dismiss and restored on the next show.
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
import butterknife.Unbinder;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.view.personal.PersonInfoActivity;

public class CloseAutoRenewPop extends FullScreenPopupView {

    @BindView(R.id.bt_cannel)
    TextView btCannel;
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.bt_back)
    ImageView btBack;
    private Unbinder unBinder;
    private Bitmap bg;
    /**
     * For the OK button this context has to be a PersonInfoActivity, because onViewClicked casts
     * it to that type.
     */
    private Context mContext;

    public CloseAutoRenewPop(Context context, Bitmap bitmap) {
        super(context);
        mContext=context;
        bg=bitmap;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_close_auto_renew;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unBinder = ButterKnife.bind(this);
        initData();
        initView();

    }

    @Override
    protected void onShow() {
        super.onShow();
        // After the first show, unBinder is null only after onDismiss, so views are rebound only
        // when the popup is reopened.
        if (unBinder == null)
            unBinder = ButterKnife.bind(this);
    }


    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The guard keeps unbind from running twice, since a second call throws.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    private void initView() {


        // The self-removing pre-draw listener applies the background exactly once, on the first
        // frame after layout, and returns true so that frame is drawn.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                        findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

    }

    @OnClick({R.id.bt_cannel, R.id.bt_ok,R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel and back fall through to the same branch and only dismiss.
            case R.id.bt_cannel:
            case R.id.bt_back:

                dismiss();
                break;
            case R.id.bt_ok:
             ((PersonInfoActivity)mContext).closeRenew();
                dismiss();
                break;
        }
    }

    private void initData() {
    }
}
