/*
 * Toast helpers built on the application context. Most string paths pass through show into
 * showCustomizeToast, which keeps one live custom toast in mToast and cancels it before each new
 * one. Other helpers place plain toasts at the center, or lower by a computed offset, or repeat
 * one on a Timer.
 */
package com.weldeno.flygonetwork.utils

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.weldeno.flygonetwork.Application
import com.weldeno.flygonetwork.R
import java.util.Timer
import java.util.TimerTask

object ToastUtils {
    /**
     * Unlike the other entry points, this one shows a plain system toast, not the custom layout.
     */
    fun showLong(strId: Int) {
        Toast.makeText(Application.application.applicationContext, strId, Toast.LENGTH_LONG).show()
    }

    fun showShort(str: String) {
        show(str)
    }

    /**
     * Null is dropped here. Empty text is dropped later in showCustomizeToast.
     */
    fun show(str: String?) {
        if (str != null) {
            ToastUtils.showCustomizeToast(str)
        }
    }

    fun showShort(strId: Int) {
        show(Application.application.getString(strId))
    }

    /**
     * 吐司页面中部
     *
     * @param msg
     */
    fun showToastCenter(msg: String?) {
        val context = Application.application.applicationContext
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).apply {
            // The offset from the top is half of 80% of the screen width plus 20dp. With a width
            // of 1080 px that is 432 px plus 20dp.
            val yOffset = (AppUtils.getWidth(context) * 0.8 / 2).toInt() + AppUtils.dip2px(context, 20)
            setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, yOffset)
            show()
        }
    }

    /**
     * 循环吐司
     *
     * @param toast
     * @param cnt
     */
    fun showMyToast(toast: Toast, cnt: Int) {
        // The toast is shown at once and again every 3000 ms. A second task on the same timer
        // cancels both after cnt ms, so cnt 2000 gives only the first show.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                toast.show()
            }
        }, 0, 3000)
        timer.schedule(object : TimerTask() {
            override fun run() {
                toast.cancel()
                timer.cancel()
            }
        }, cnt.toLong())
    }

    fun showCenter(info: String?) {//显示在正中间
        val context = Application.application.applicationContext
        // Application.application is already dereferenced on the line above, so this check only
        // guards applicationContext.
        if (context != null) {
            Toast.makeText(context, info, Toast.LENGTH_SHORT).apply {
                setGravity(Gravity.CENTER, 0, 0)
                showMyToast(this, 2000)
            }
        }
    }

    /**
     * style 1 swaps in the bg_toast background, and any other value keeps the layout's default.
     * The icon is shown only for a positive iconRes.
     */
    fun showCustomizeToast(msg: String?, iconRes: Int = 0, style: Int = 0) {
        if (TextUtils.isEmpty(msg)) {
            return
        }
        try {
            // The previous toast is cancelled first so rapid calls replace the message and do not
            // queue toasts behind each other.
            if (mToast != null) {
                mToast!!.cancel()
            }
            mToast = Toast.makeText(Application.application, msg, Toast.LENGTH_SHORT)
            mToast!!.setGravity(Gravity.CENTER, 0, 0)
            val inflater = Application.application
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.view_customize_toast, null)
            if (style == 1) {
                view.setBackgroundResource(
                    R.drawable.bg_toast
                )
            }
            val tv_content = view.findViewById<TextView>(R.id.tv_content)
            tv_content.text = msg
            val iv_icon = view.findViewById<ImageView>(R.id.iv_icon)
            if (iconRes > 0) {
                iv_icon.visibility = View.VISIBLE
                iv_icon.setImageResource(iconRes)
            }
            mToast!!.setView(view)
            mToast!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shared by every showCustomizeToast call, and set before the view is attached.
     */
    private var mToast: Toast? = null
}
