/*
 * Draws a playback bar as a translucent dark track with a red fill whose width is progress percent
 * of the view's width.
 */
package com.belneto.pixiaomao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放进度条，进度 0~100
 */
public class CBProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CBProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, so 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(Color.parseColor("#33000000"));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(Color.parseColor("#FF5A5A"));
        // The float divisor keeps fractions: at width 250 and progress 33 the fill ends at 82.5
        // px.
        canvas.drawRect(0, 0, w * progress / (float) MAX, h, paint);
    }
}
