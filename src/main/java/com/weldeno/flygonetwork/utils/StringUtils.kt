/*
 * Small string helpers: null-to-empty, safe number parsing, one-shot spans for color, size and
 * underline, and a countdown formatter.
 */
package com.weldeno.flygonetwork.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan

object StringUtils {

    /**
     * Returns str unchanged when it has content and "" for null or empty, so callers always get a
     * non-null String.
     */
    fun isEmpty(str: String?): String {
        return if (!TextUtils.isEmpty(str)) str!! else ""
    }

    /**
     * start and end index into str and must lie within its length, or setSpan throws.
     * INCLUSIVE_EXCLUSIVE lets text inserted at start take the color.
     */
    fun setSpanColor(str: String, start: Int, end: Int, color: Int): SpannableString {
        val spannable = SpannableString(str)
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * textSize is given straight to AbsoluteSizeSpan, which reads it as pixels, so callers pass
     * converted values such as 14.sp.
     */
    fun setSpanTextSize(str: String?, start: Int, end: Int, textSize: Int): SpannableString {
        val spannable = SpannableString(str)
        spannable.setSpan(AbsoluteSizeSpan(textSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    /**
     * The color and underline ranges are independent and may overlap or differ.
     */
    fun setSpanColorAndUnLine(str: String?, start: Int, end: Int, color: Int, startUnderline: Int, endUnderline: Int): SpannableString {
        val spannable = SpannableString(str)
        spannable.setSpan(ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannable.setSpan(UnderlineSpan(), startUnderline, endUnderline, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannable
    }

    @JvmStatic
    fun str2int(num: String?): Int {
        return num?.toIntOrNull() ?: 0
    }

    @JvmStatic
    fun str2Float(num: String?): Float {
        return num?.toFloatOrNull() ?: 0f
    }

    @JvmStatic
    fun secondToTime(s: Long): String {
        var second = s
        second = (second - System.currentTimeMillis()) / 1000
        val days = second / 86400
        second %= 86400
        val hours = second / 3600
        second %= 3600
        val min = second / 60
        val s2 = second % 60
        var tie = ""
        if (days > 0) {
            tie = "${days}天"
        }

        // Hours are shown once days are shown, even when zero, so 1 day 0 hours prints "1天0时".
        if (hours > 0 || days > 0) {
            tie += "${hours}时"
        }
        tie += String.format("%02d", min)

        tie += "分"
        return tie
    }
}
