/*
 * Full-screen form popup that collects a name and a description for a new bill, over a supplied
 * background. The submit button's label is chosen by the caller. Submitting reads both fields. An
 * empty name shows a toast through the host BaseActivity and keeps the popup open; otherwise
 * btOnClick receives the name and description and the popup dismisses. Back dismisses with no
 * callback.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.view.BaseActivity;

public class NewBillPop extends FullScreenPopupView {
    private ImageView btBack;
    private TextView bt;
    private TextView tvTitle;
    private EditText edName;
    /**
     * Typed as TextView; only getText is used on it, so the layout can provide any TextView
     * subclass.
     */
    private TextView edDes;

    private Bitmap bg;
    private String btText;
    private OnChildClickListerner listener;
    /**
     * Kept only for the toast. It must be a BaseActivity when the empty-name case runs, or the
     * cast throws.
     */
    private Context mContext;


    public NewBillPop(Context context, Bitmap bg, String btText, OnChildClickListerner listener) {
        super(context);
        this.mContext=context;
        this.bg = bg;
        this.btText = btText;
        this.listener=listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * The pre-draw listener sets the background once, then removes itself so it is not rebuilt on
     * later frames.
     */
    private void initView() {
        findViewById(R.id.parent).getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        findViewById(R.id.parent) .setBackground(new BitmapDrawable(getResources(),bg));
                        findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        btBack=findViewById(R.id.bt_back);
        bt=findViewById(R.id.bt);
        tvTitle=findViewById(R.id.title);
        edName=findViewById(R.id.name);
        edDes=findViewById(R.id.des);

        // The caller's label is applied here, so the same form can serve different submit actions.
        bt.setText(btText);
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name=edName.getText().toString();
                String des=edDes.getText().toString();
                // Only the name is required: null or zero-length fails. Whitespace-only names
                // pass, because StringUtils.isEmpty does not trim.
                if(StringUtils.isEmpty(name)){
                    ((BaseActivity)mContext).showToast("请先输入播单名称");
                    return;
                }
                // The description can be an empty string. The listener runs before dismiss, so it
                // sees the popup still shown.
                listener.btOnClick(name,des);
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_newbill;
    }

    /**
     * Receives the entered name, which is never empty, and the description exactly as typed.
     */
    public interface OnChildClickListerner {
        void btOnClick(String name,String des);
    }
}
