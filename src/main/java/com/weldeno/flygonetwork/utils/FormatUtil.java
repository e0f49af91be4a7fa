/*
 * Formats positive doubles with two decimals, so 2.5 becomes 2.50; zero, negatives and NaN give
 * "0".
 */
package com.weldeno.flygonetwork.utils;

import java.text.DecimalFormat;

public class FormatUtil {

    /**
     * 保留两位小数
     */
    public static String save2Number(double d) {
        if (d > 0) {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(d);
        } else {
            return "0";
        }

    }
}
