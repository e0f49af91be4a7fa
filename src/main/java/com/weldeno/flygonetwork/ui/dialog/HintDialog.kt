/*
 * Confirmation-style dialog whose texts, colors and listeners come from the constructor and are
 * applied to the views of its layout in initView. It shows either a two-button row with left and
 * right buttons or a single confirm button, which uses the right text, color and listener. The
 * left button dismisses by default, and the right button does nothing unless a listener is given.
 * Fields must be set before showing, because initView reads them only when the view is created.
 */
package com.weldeno.flygonetwork.ui.dialog

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.utils.LanguageUtils
import org.jetbrains.anko.setTextColorResource

/**
 * The color arguments are color resource ids, and -1 keeps the layout's own color; contentSize is
 * in sp.
 */
open class HintDialog(
    var leftTextColor: Int = R.color.black,
    var content: String?,
    var leftText: String = LanguageUtils.getLanguageString(R.string.app_cancle),
    var rightText: String = LanguageUtils.getLanguageString(
        R.string.app_confirm
    ),
    var title: String = "",
    var rightTextColor: Int = R.color.black,
    var leftClickListener: ((HintDialog) -> Unit)? = { it ->
        it.dismiss()
    },
    var rightClickListener: ((HintDialog) -> Unit)? = null,
    var isOneButton: Boolean = false,
    var isClick: Boolean = false,
    var gravity: Int = Gravity.CENTER,
    var contentSize: Float = 16f,
    var isCommon: Boolean = true
) : BaseDialog(){
    var tv_left: TextView? = null
    var tv_right: TextView? = null
    var tv_confirm: TextView? = null
    var tv_title: TextView? = null
    var tv_content: TextView? = null
    var image: ImageView? = null
    var ll_btn: LinearLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.dialog_hint2
    }

    fun showContent(
        manager: FragmentManager,
        content: String,
    ) {
        // content is stored before showing so that initView picks it up.
        this.content = content
        show(manager, javaClass.name)
    }

    override fun show(manager: FragmentManager) {
        show(manager, javaClass.name)
    }

    override fun initView() {
        // Runs before onStart, so the 90% width is already in place when BaseDialog sizes the
        // window.
        setShowWidth(0.9f)
        tv_left = mRootView.findViewById(R.id.tv_left)
        tv_right = mRootView.findViewById(R.id.tv_right)
        tv_confirm = mRootView.findViewById(R.id.tv_confirm)
        tv_title = mRootView.findViewById(R.id.tv_title)
        tv_content = mRootView.findViewById(R.id.tv_content)
        image = mRootView.findViewById(R.id.image)
        ll_btn = mRootView.findViewById(R.id.ll_btn)
        tv_left?.setOnClickListener {
            leftClickListener?.invoke(this)
        }
        tv_right?.setOnClickListener {
            rightClickListener?.invoke(this)
        }
        if (leftTextColor != -1) {
            tv_left?.setTextColorResource(leftTextColor)
        }
        if (rightTextColor != -1) {
            tv_right?.setTextColorResource(rightTextColor)
            tv_confirm?.setTextColorResource(rightTextColor)
        }
        tv_left?.text = leftText
        tv_right?.text = rightText
        tv_title?.visibility = if (title.isNotBlank()) {
            View.VISIBLE
        } else View.GONE
        tv_title?.text = title
        // The concatenation turns a null content into the text "null".
        tv_content?.text = "" + content
        tv_confirm?.text = rightText
        if (isClick) {
            // Lets links in the content respond to taps, and the transparent highlight hides the
            // pressed tint.
            tv_content?.movementMethod = LinkMovementMethod.getInstance()
            tv_content?.highlightColor = Color.TRANSPARENT
        }
        tv_content?.gravity = gravity
        tv_content?.textSize = contentSize
        // The confirm button and the right button share rightClickListener, so both layouts give
        // the same action.
        tv_confirm?.setOnClickListener {
            rightClickListener?.invoke(this)
        }
        // A non-common dialog shows the image and moves the title under it with no top margin; the
        // title's layout params must be RelativeLayout ones or the cast throws.
        if (!isCommon) {
            image?.visibility = View.VISIBLE
            val rlp: RelativeLayout.LayoutParams =
                tv_title?.layoutParams as RelativeLayout.LayoutParams
            rlp.addRule(RelativeLayout.BELOW, R.id.image)
            rlp.topMargin = 0
            tv_title?.layoutParams = rlp
        }
        // Exactly one of the button row and the single confirm button is visible.
        if (isOneButton) {
            tv_confirm?.visibility = View.VISIBLE
            ll_btn?.visibility = View.GONE
        } else {
            ll_btn?.visibility = View.VISIBLE
            tv_confirm?.visibility = View.GONE
        }
    }

    override fun initData() {

    }
}
