/*
 * Small TextView and RecyclerView helpers for setting text, scrolling a LinearLayoutManager to a
 * position, and turning on a marquee.
 */
package com.belneto.pixiaomao.utils;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.AdaptScreenUtils;

public class XUtils {

    public static void setTitle(TextView tv, String title) {
        tv.setText(title);
    }

    /**
     * 滚动到指定位置，offset单位为pt
     */
    public static void MoveToPosition(LinearLayoutManager lm, int position, int offset) {
        // The pt offset is converted to pixels first and then used as the gap between the list's
        // start edge and the item.
        lm.scrollToPositionWithOffset(position, AdaptScreenUtils.pt2Px(offset));
    }

    public static void setTextMarquee(TextView tv) {
        tv.setSingleLine(true);
        tv.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // -1 repeats the marquee indefinitely; setSelected(true) is needed because the marquee
        // only scrolls on a selected or focused TextView.
        tv.setMarqueeRepeatLimit(-1);
        tv.setSelected(true);
    }
}
