/*
 * Full-screen popup that lists entries in a vertical RecyclerView over a supplied background. It
 * has a back button and a control that opens AddBroadCastPop. The ButterKnife binding is created
 * in onCreate, released in onDismiss and recreated in onShow when it was released, so the bound
 * fields follow the show and dismiss cycle. initView must run before initData, because initData
 * fills the adapter that initView creates. getBlurBg captures and blurs the host window to serve
 * as the next popup's background.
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

public class MoveBroadCastPop extends FullScreenPopupView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.new_broad)
    TextView newBroad;
    @BindView(R.id.bt_back)
    ImageView btBack;
    @BindView(R.id.parent)
    RelativeLayout parent;
    private Bitmap bg;
    private StringAdapter adapter;
    /**
     * Kept as an Activity because getBlurBg needs its window and the nested popup builder needs it
     * too.
     */
    private Activity contexts;
    /**
     * Holds the live binding. It is null exactly when the bound fields have been released.
     */
    private Unbinder unBinder;

    public MoveBroadCastPop(Context context,Bitmap bg) {
        super(context);
        this.bg=bg;
        // The cast happens at construction, so a context that is not an Activity throws
        // ClassCastException right away.
        contexts= (Activity) context;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        unBinder= ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onShow() {
        super.onShow();
        // After a dismiss, onDismiss has unbound and nulled this. Rebinding here restores the
        // fields and click handlers when the same instance is shown again.
        if(unBinder==null){
            unBinder= ButterKnife.bind(this);
        }
    }

    private void initView() {

        // Sets the background on the first pre-draw only, then removes the listener so the
        // drawable is built once.
        findViewById(R.id.parent).getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        findViewById(R.id.parent) .setBackground(new BitmapDrawable(getResources(),bg));
                        findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });

        adapter = new StringAdapter();
        // Vertical, non-reversed list. contexts is used here, so it was already set by the
        // constructor.
        recyclerView.setLayoutManager(
                new LinearLayoutManager(contexts,LinearLayoutManager.VERTICAL,false));
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // Fills the adapter with seven identical fixed strings. Calling setNewData replaces any
        // earlier contents rather than appending.
        List<String> list = new ArrayList<>();
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        list.add("播单名称1");
        adapter.setNewData(list);
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // The null check makes repeated dismiss calls harmless. Nulling the field is what tells
        // onShow to bind again.
        if(unBinder!=null){
            unBinder.unbind();
            unBinder=null;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_move_my_broad;
    }

    /**
     * Grabs the decor view's drawing cache and copies it with createBitmap, so the pixels survive
     * destroyDrawingCache. The copy is then blurred with radius 23 at a 0.125 scale factor. For
     * example, a 1080 by 1920 capture is blurred at 135 by 240.
     */
    public Bitmap getBlurBg() {
        View decorView = contexts.getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache(true);
        Bitmap bitmap = decorView.getDrawingCache();
        bitmap=Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
        decorView.destroyDrawingCache();
        bitmap= ImageUtils.fastBlur(bitmap,0.125f,23f);
        return bitmap;
    }

    /**
     * Also bound to bt_back. The generated binding calls this no-argument overload first and then
     * onViewClicked(View), so back clicks pass through both.
     */
    @OnClick(R.id.bt_back)
    public void onViewClicked() {
    }

    @OnClick({R.id.bt_back, R.id.new_broad})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_back:
                dismiss();
                break;
            case R.id.new_broad:
                // Opens the add popup with the soft keyboard raised automatically and no show
                // animation. Its background is a fresh blur of the current window. This popup is
                // not dismissed first.
                new XPopup.Builder(contexts)
                        .autoOpenSoftInput(true)
                        .customAnimator(new EmptyAnimator())
                        .asCustom(new AddBroadCastPop(contexts,getBlurBg())).show();
                break;
        }
    }
}
