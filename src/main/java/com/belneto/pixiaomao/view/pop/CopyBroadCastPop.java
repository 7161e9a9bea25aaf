/*
 * Full-screen popup listing names in a vertical RecyclerView through a StringAdapter, drawn over a
 * caller-supplied bitmap. onCreate binds the views, then initView creates the adapter and initData
 * fills it, so that order must hold. Back closes the popup. new_broad opens an AddBroadCastPop on
 * top, using a blurred snapshot of the current window as its background, and leaves this popup
 * open beneath it.
 */
package com.belneto.pixiaomao.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ImageUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.animator.EmptyAnimator;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.StringAdapter;

import java.util.ArrayList;
import java.util.List;

public class CopyBroadCastPop extends FullScreenPopupView {
    private Unbinder unBinder;
    @BindView(R.id.parent)
    RelativeLayout parent;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.new_broad)
    TextView newBroad;
    @BindView(R.id.bt_back)
    ImageView btBack;
    private StringAdapter adapter;
    /**
     * Filled with seven copies of one fixed label in initData, then handed to the adapter.
     */
    private List<String> list=new ArrayList<>();
    private Bitmap bg;
    private Activity contexts;

    public CopyBroadCastPop(Context context,Bitmap bitmap) {
        super(context);
        bg=bitmap;
        // The context is cast to Activity because getBlurBg needs its window. Any other Context
        // throws ClassCastException here.
        contexts = (Activity) context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_copy_my_broad;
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
        // Self-removing pre-draw listener: the background is set once, just before the first
        // frame, and returning true lets that frame draw.
        findViewById(R.id.parent).getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        findViewById(R.id.parent).setBackground(new BitmapDrawable(getResources(), bg));
                        findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        // The adapter must exist before initData calls setNewData on it, which is why initView
        // runs first.
        adapter = new StringAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(contexts, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        // With seven entries, setNewData makes the list show seven rows of the same text.
        adapter.setNewData(list);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        if (unBinder != null) {
            unBinder.unbind();
            unBinder = null;
        }
    }

    /**
     * Builds the background for the next popup. It snapshots the window's decor view through its
     * drawing cache, copies the snapshot, frees the cache, and blurs the copy with scale 0.125 and
     * radius 23. The scale shrinks each side to an eighth before blurring, so a 1080-pixel-wide
     * window is blurred at 135 pixels wide.
     */
    public Bitmap getBlurBg() {
        View decorView = contexts.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        Bitmap obmp = decorView.getDrawingCache();
        // A separate bitmap is made because destroyDrawingCache on the next line releases the
        // cache bitmap that obmp refers to.
        Bitmap viewbmp = Bitmap.createBitmap(obmp, 0, 0, obmp.getWidth(), obmp.getHeight());
        decorView.destroyDrawingCache();
        return ImageUtils.fastBlur(viewbmp, 0.125f, 23);
    }

    @OnClick({R.id.bt_back, R.id.new_broad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                //关掉当前界面
                dismiss();
                break;
            case R.id.new_broad:
                // The new popup gets no open animation through EmptyAnimator and opens the soft
                // keyboard. This popup stays showing underneath, because dismiss is not called.
                new XPopup.Builder(contexts).customAnimator(new EmptyAnimator()).autoOpenSoftInput(true).asCustom(new AddBroadCastPop(contexts,getBlurBg()))
                        .show();
                break;
        }
    }
}
