/*
 * Shows a title-less loading dialog from dialog_progress on a transparent window background, and
 * setMessage changes its text.
 */
package com.belneto.pixiaomao.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.belneto.pixiaomao.R;

/**
 * 加载中对话框
 */
public class ProgressDialogWidget extends Dialog {

    private TextView tvMsg;

    public ProgressDialogWidget(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // A touch outside does not dismiss it, but the back key still can, because the cancelable
        // flag is left as it is.
        setCanceledOnTouchOutside(false);
        tvMsg = findViewById(R.id.dialog_progress_msg);
    }

    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }
}
