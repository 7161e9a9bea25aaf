/*
 * Shows the pop_add_broad layout as a full-screen popup whose background is the bitmap passed to
 * the constructor. onCreate binds the views and then schedules that background to be applied just
 * before the first draw. onDismiss releases the binding, and onShow binds again if it was
 * released, so the same instance can be shown after a dismiss. Both bound buttons do nothing but
 * close the popup.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;

public class AddBroadCastPop extends FullScreenPopupView {
    private Unbinder unBinder;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.broad_name)
    TextView broadName;
    /**
     * edName is bound through the id recyclerView, so the view with that id in pop_add_broad has
     * to be an EditText, or binding throws.
     */
    @BindView(R.id.recyclerView)
    EditText edName;
    @BindView(R.id.creat_broad)
    TextView creatBroad;
    @BindView(R.id.bt_back)
    ImageView btBack;
    /**
     * The bitmap is held by reference and is read only when the pre-draw listener fires.
     */
    private Bitmap bg;
    private Context contexts;

    public AddBroadCastPop(Context context, Bitmap bitmap) {
        super(context);
        bg = bitmap;
        contexts = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_add_broad;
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
        // After the first show, unBinder is null only when onDismiss has run, so this rebinds only
        // for a popup that is being shown again.
        if (unBinder == null)
            unBinder = ButterKnife.bind(this);
    }

    private void initView() {
        // The background is set from a pre-draw listener that removes itself, so it runs once,
        // just before the first frame after layout. Returning true lets that frame draw.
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

    private void initData() {

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The null check keeps a repeated onDismiss from calling unbind a second time, which would
        // throw.
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    @OnClick({ R.id.bt_back, R.id.creat_broad })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                //关掉当前界面
                dismiss();
                break;
            // Creating a broadcast does the same as going back here: it only dismisses.
            case R.id.creat_broad:
                dismiss();
                break;
        }
    }
}
