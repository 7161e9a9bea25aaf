/*
 * Confirmation popup asking whether to keep watching video on mobile data, over a supplied
 * background. The title asks plainly, or includes the estimated megabytes when a size is given. OK
 * calls listener.ok and cancel calls listener.cancel, each then dismissing. The back button
 * dismisses with no callback, so the caller may get neither ok nor cancel.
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
import com.belneto.pixiaomao.utils.DoubleUtil;

public class NetChangePop extends FullScreenPopupView {
    TextView btCannel;
    TextView btOk;
    ImageView btBack;
    private TextView tvTitle;



    private OnOklistener listener;
    /**
     * Size of the video, divided by 1024 twice below to get megabytes. Zero selects the title
     * without a size estimate.
     */
    private int size;
    private Bitmap bg;

    /**
     * listener must be non-null if the OK or cancel button is pressed.
     */
    public NetChangePop(Context context, Bitmap bg,int size, OnOklistener listener) {
        super(context);
        this.bg = bg;
        this.size=size;
        this.listener=listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        initView();
    }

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
        btCannel=findViewById(R.id.bt_cannel);
        btOk=findViewById(R.id.bt_ok);
        btBack=findViewById(R.id.bt_back);

        // The button labels are set in code, overriding whatever the shared layout defines.
        btOk.setText("流量观看");
        btCannel.setText("暂停播放");
        if(size==0){
            tvTitle.setText("您当前为流量环境，是否直接观看");
        }else{
            // Dividing by 1024.0 forces floating point, so small sizes are not truncated to zero.
            // For example, 5242880 gives 5.0 and 524288 gives 0.5 before DoubleUtil.getTwoString
            // formats the number.
            tvTitle.setText("您当前为流量环境，本视频观看需要消耗约"+DoubleUtil.getTwoString(size/1024.0/1024)+"MB,是否直接观看");
        }

        btCannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before dismiss, so it acts while the popup is still
                // showing.
                listener.cancel();
                dismiss();
            }
        });
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.ok();
                dismiss();
            }
        });
        // Closing with back reports nothing, which leaves the choice to the caller's own default.
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain parent, title, bt_cannel, bt_ok and bt_back, or the view lookups
        // above return null.
        return R.layout.pop_saveasmybill;
    }

    public interface OnOklistener {
        public void ok();

        public void cancel();
    }
}
