/*
 * Adds dp and sp unit conversions on Int and a FragmentManager helper that shows a confirm
 * HintDialog. The conversions resolve against the application context, so they work without a view
 * or activity.
 */
package com.weldeno.flygonetwork.utils

import androidx.fragment.app.FragmentManager
import com.weldeno.flygonetwork.Application
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.ui.dialog.HintDialog

val Int.dp: Int
    get() = AppUtils.dip2px(Application.application, this)

val Int.sp: Int
    get() = AppUtils.sp2px(Application.application, this)

/**
 * Only the right button runs block, and it runs after the dialog is dismissed. The left button
 * gets no callback here, and isOneButton chooses the single-button layout.
 */
fun FragmentManager.confirmHandle(content: String?, leftText: String = LanguageUtils.getLanguageString(R.string.app_cancle),
                                  rightText: String = LanguageUtils.getLanguageString(R.string.confirm),
                                  title: String = "",
                                  isOneButton: Boolean = false,
                                  isCommon: Boolean = true,
                                  isCancelable: Boolean = true,
                                  block: (dialog: HintDialog) -> Unit) {
    val hintDialog = HintDialog(content = content, leftText = leftText, rightText = rightText, title = title, rightTextColor = R.color.color_4270fe,
            isOneButton = isOneButton,
            isCommon = isCommon,
            rightClickListener = {
                it.dismissAllowingStateLoss()
                block.invoke(it)
            })
    hintDialog.isCancelable = isCancelable
    hintDialog.show(this)
}
