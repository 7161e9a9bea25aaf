/*
 * Full-screen notice popup that shows a GonggaoBean's title and content over a background bitmap
 * the caller supplies. onCreate looks up the views and fills them from the bean. When the bean's
 * title is empty, a fixed default heading is shown instead. The OK and back buttons both just
 * dismiss.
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
import com.belneto.pixiaomao.bean.GonggaoBean;

public class GonggaoPop extends FullScreenPopupView {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView btOk;
    private ImageView btBack;
    private Bitmap bg;
    /**
     * Must be non-null: initView reads its title and content without a check.
     */
    private GonggaoBean bean;

    public GonggaoPop(Context context, Bitmap bg, GonggaoBean bean) {
        super(context);
        this.bg=bg;
        this.bean=bean;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * Views are looked up by id, so the pop_gonggao layout must contain parent, title, content,
     * bt_ok and bt_back. A missing id makes the later calls throw.
     */
    private void initView() {
        findViewById(R.id.parent).getViewTreeObserver().
                addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Runs once, on the first pre-draw, and then unregisters itself so the
                        // background drawable is not rebuilt every frame.
                        findViewById(R.id.parent) .setBackground(new BitmapDrawable(getResources(),bg));
                        findViewById(R.id.parent).getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
        tvTitle=findViewById(R.id.title);
        tvContent=findViewById(R.id.content);
        btOk=findViewById(R.id.bt_ok);
        btBack=findViewById(R.id.bt_back);

        // StringUtils.isEmpty counts both null and zero-length as empty, so either case gets the
        // default heading.
        if(StringUtils.isEmpty(bean.getTitle())){
            tvTitle.setText("公告");
        }else{
            tvTitle.setText(bean.getTitle());
        }
        // Content is passed straight to setText with no fallback text.
        tvContent.setText(bean.getContent());
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_gonggao;
    }
}
