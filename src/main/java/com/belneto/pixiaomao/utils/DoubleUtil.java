/*
 * Formats a double with exactly two decimals; DecimalFormat rounds half-even, so 0.125 becomes
 * 0.12.
 */
package com.belneto.pixiaomao.utils;

import java.text.DecimalFormat;

public class DoubleUtil {

    /**
     * 保留两位小数
     */
    public static String getTwoString(double d) {
        return new DecimalFormat("0.00").format(d);
    }
}
