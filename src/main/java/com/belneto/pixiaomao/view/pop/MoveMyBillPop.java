/*
 * Full-screen picker popup: a titled list of BillBean items plus one extra button, over a supplied
 * background. Choices go back through OnChildClickListerner. Tapping a row calls rvOnClick with
 * its position, and tapping the button calls btOnClick; each then dismisses. onDismiss always
 * calls the listener's dismiss, so a row or button tap produces two callbacks in that order, while
 * back produces only the dismiss callback.
 */
package com.belneto.pixiaomao.view.pop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.FullScreenPopupView;
import com.belneto.pixiaomao.R;
import com.belneto.pixiaomao.adapter.PopTitlelistbtAdapter;
import com.belneto.pixiaomao.bean.BillBean;

import java.util.List;

public class MoveMyBillPop extends FullScreenPopupView {
    private TextView tvTitle;
    private ImageView btBack;
    private TextView bt;
    private RecyclerView rv;

    private Bitmap bg;
    private String title;
    private final List<BillBean> listBill;
    /**
     * Must be non-null: the row, button and onDismiss paths all call it without a check.
     */
    private OnChildClickListerner listener;
    private PopTitlelistbtAdapter adapter;

    public MoveMyBillPop(Context context, Bitmap bg, List<BillBean> listBill, String title,OnChildClickListerner listener) {
        super(context);
        this.bg = bg;
        this.title = title;
        this.listBill = listBill;
        this.listener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * The pop_titlelistbt layout must provide the parent, title, bt_back, bt and rv ids that are
     * looked up below.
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

        tvTitle=findViewById(R.id.title);
        btBack=findViewById(R.id.bt_back);
        bt=findViewById(R.id.bt);
        rv=findViewById(R.id.rv);

        tvTitle.setText(title);
        adapter=new PopTitlelistbtAdapter();
        rv.setAdapter(adapter);
        // The caller's list is handed to the adapter after the adapter is attached, so the rows
        // appear on the first layout.
        adapter.setNewData(listBill);

        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position passed on is the tapped row's adapter position; for example, the
                // third row gives 2. It is reported before dismissing, so the caller acts on it
                // first.
                listener.rvOnClick(position);
                dismiss();
            }
        });
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the extra button before closing. The caller's dismiss callback follows
                // afterwards through onDismiss.
                listener.btOnClick();
                dismiss();
            }
        });
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Runs after the popup closes for any reason, including the back button, which has no
        // callback of its own.
        listener.dismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_titlelistbt;
    }


    /**
     * Callbacks the caller implements: a chosen row, the extra button, and closing.
     */
    public interface OnChildClickListerner {
        void rvOnClick(int position);

        void btOnClick();

        void dismiss();

    }
}
