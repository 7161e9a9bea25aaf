/*
 * Full-screen popup with two picture choices and a back button, drawn over the bitmap passed to
 * the constructor. Each choice posts an EventMsg on the default EventBus and then closes: bt_photo
 * sends "photo" with 22, and bg_imgs sends "photoImg" with 23. Back only closes. The background is
 * set directly in onCreate right after binding, and onShow and onDismiss bind and release views as
 * the other popups do.
 */
package com.belneto.pixiaomao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.bean.EventMsg;

import org.greenrobot.eventbus.EventBus;

public class ChangeHeadImgPop extends FullScreenPopupView {

    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.bt_photo)
    TextView btPhoto;
    @BindView(R.id.bg_imgs)
    TextView bgImgs;
    @BindView(R.id.bt_back)
    ImageView btBack;

    private Unbinder unBinder;

    private Bitmap bg;
    /**
     * The constructor casts the context to Activity, so building this popup with any other kind of
     * Context throws ClassCastException.
     */
    private Activity contexts;

    public ChangeHeadImgPop(Context context, Bitmap bitmap) {
        super(context);
        bg = bitmap;
        contexts = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_change_headimg;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unBinder = ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onShow() {
        super.onShow();
        if (unBinder == null)
            unBinder = ButterKnife.bind(this);
    }

    private void initView() {
        // The background is set at once rather than in a pre-draw listener. This needs parent to
        // be bound already, so initView must stay after ButterKnife.bind in onCreate.
        parent.setBackground(new BitmapDrawable(getResources(), bg));
    }


    private void initData() {

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The guard keeps unbind from running twice, because a second call would throw.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }


    @OnClick({R.id.bt_photo, R.id.bg_imgs, R.id.bt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_photo:
                // Subscribers tell the two choices apart by this string and number ("photo", 22
                // here; "photoImg", 23 below). The post happens before dismiss.
                EventBus.getDefault().post(new EventMsg<>("photo", 22));
                dismiss();
                break;
            case R.id.bg_imgs:
                EventBus.getDefault().post(new EventMsg<>("photoImg", 23));
                dismiss();
                break;
            case R.id.bt_back:
                //关掉当前界面
                dismiss();
                break;
        }
    }
}
