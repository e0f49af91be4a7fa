/*
 * Makes a clickable span for the login screen's agreement links that opens WebViewActivity. It
 * picks the page by matching title against two localized strings and takes the page URL from
 * Task.engine().
 */
package com.weldeno.flygonetwork.utils

import android.content.Context
import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.ui.activity.WebViewActivity

class TextViewSpan(var mContext: Context, var title: String, var url: String) : ClickableSpan() {
    override fun onClick(widget: View) {
        // TextUtils.equals is null-safe. A title that matches neither string does nothing when
        // clicked.
        if (TextUtils.equals(LanguageUtils.getLanguageString(R.string.app_login_hit_protocol), title)) {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", Task.engine().getService())
            mContext.startActivity(intent)
        } else if (TextUtils.equals(LanguageUtils.getLanguageString(R.string.app_login_hit_privacy), title)) {
            val intent = Intent(mContext, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", Task.engine().getProtocol())
            mContext.startActivity(intent)
        }
    }

    /**
     * super is not called, so no underline is drawn and only the color is set.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = ContextCompat.getColor(mContext, R.color.color_4270fe)
    }
}
