/*
 * Base for app dialogs: a subclass supplies a layout, an optional show mode, and the initView and
 * initData hooks, while this class inflates the layout into mRootView and places and sizes the
 * window. The size and offset setters must be called before onStart, which reads them each time
 * the dialog starts. initView runs whenever a view is created, but initData runs only on the first
 * resume of an instance. Showing returns quietly on a destroyed manager and prints a failed
 * transaction instead of throwing, as dismissing does, and cancel and dismiss also call the
 * optional listeners.
 */
package com.weldeno.flygonetwork.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.weldeno.flygonetwork.utils.AppUtils
import java.lang.reflect.Field

/**
 * 描述：弹窗基类
 */
abstract class BaseDialog : DialogFragment() {
    lateinit var mRootView: View
    /**
     * -1 marks an unset offset; onStart uses the custom position only when both x and y were set.
     */
    private var x = -1
    private var y = -1
    /**
     * Height in pixels from setShowHeight; onStart applies it only when it is above zero.
     */
    private var height = -1f
    /**
     * Width stays -1 unless set, and -1 is the MATCH_PARENT value when setLocation writes it into
     * the window attributes.
     */
    private var width = -1

    /**
     * 展示位置（1 顶部，2 底部）
     */
    private var showMode = -1

    /** 是否加载过一次  */
    protected var isFirstLoad = true
    var onCancelListener: (() -> Unit)? = null
    var onDismissListener: (() -> Unit)? = null

    var isAnimation = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The mode is read from the subclass each time the view is created, which replaces any
        // value given to setShowMode earlier.
        showMode = getShowMode()
        mRootView = inflater.inflate(getLayoutId(), container, false)
        return mRootView
    }


    override fun onStop() {
        super.onStop()
        // Clears the window animation style once the dialog stops; nothing here sets it again.
        dialog?.window?.setWindowAnimations(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onStart() {
        super.onStart()

        val window = dialog!!.window
        window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        // Example: after setShowAttributes(20, 100) neither offset is -1, so the window is
        // anchored with those offsets; if either is still -1, the show mode decides the placement.
        if (x == -1 || y == -1) {
            setLocation()
        } else {
            setCustomLocation()
        }
        // Runs after placement, so an explicit size overrides the width set there; for example,
        // setShowHeight(0.5f) on a screen height of 2000 gives a window height of 1000.
        if (height > 0 || width > 0) {
            val layoutParams = dialog!!.window!!.attributes
            if (height > 0) {
                layoutParams.height = height.toInt()
            }
            if (width > 0) {
                layoutParams.width = width
            }
            dialog!!.window!!.attributes = layoutParams
        }
    }

    override fun onResume() {
        super.onResume()
        // isFirstLoad is never reset, so a later resume of the same instance skips initData.
        if (isFirstLoad) {
            initData()
            isFirstLoad = false
        }
    }

    private fun setLocation() {
        // Without a mode, neither gravity nor width changes; mode 1 pins the window to the top and
        // mode 2 to the bottom.
        if (showMode == -1) return
        when (showMode) {
            1 -> dialog!!.window!!.setGravity(Gravity.TOP)
            2 -> dialog!!.window!!.setGravity(Gravity.BOTTOM)
            else -> {}
        }
        val lp = dialog!!.window!!.attributes
        lp.width = width
        dialog!!.window!!.attributes = lp
    }

    private fun setCustomLocation() {
        val window = dialog!!.window
        /*底部显示*/
        window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        ) //设置窗口背景色为全透明
        // With START|BOTTOM gravity, x and y count from the start edge and the bottom edge of the
        // screen.
        window.setGravity(Gravity.START or Gravity.BOTTOM)
        @SuppressLint("RtlHardcoded") val windowParams =
            window.attributes
        windowParams.x = x
        windowParams.y = y
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The window is drawn at 70% opacity and sized to its content, unless onStart then applies
        // a set size.
        windowParams.alpha = 0.7f
        window.attributes = windowParams
    }

    fun setShowMode(showMode: Int) {
        this.showMode = showMode
    }


    /**
     * 设置弹窗显示的高
     * @param modulus 百分比(只填写0~1即可)
     */
    fun setShowHeight(modulus: Float) {
        // modulus is a fraction of the screen height from AppUtils, so 0.8 on a 2000-pixel screen
        // gives 1600.
        height = AppUtils.screenHeight * modulus
    }

    /**
     * 设置弹窗显示的宽
     * @param modulus 百分比(只填写0~1即可)
     */
    fun setShowWidth(modulus: Float) {
        width = (AppUtils.screenWidth * modulus).toInt()
    }

    fun setShowAttributes(x: Int, y: Int) {
        this.x = x
        this.y = y
    }

    open fun show(manager: FragmentManager) {
        show(manager, javaClass.name)
    }


    override fun show(manager: FragmentManager, tag: String?) {
        // Returns without showing when the manager is already destroyed.
        if (manager.isDestroyed) {
            return;
        }
        // 通过反射重置 DialogFragment 的显示状态
        val dismissed: Field = DialogFragment::class.java.getDeclaredField("mDismissed")
        dismissed.isAccessible = true
        dismissed.set(this, false)
        val shownByMe: Field = DialogFragment::class.java.getDeclaredField("mShownByMe")
        shownByMe.isAccessible = true
        shownByMe.set(this, true)
        try {
            // Both commits allow state loss, so a dialog shown after the state is saved still shows.
            manager.beginTransaction().remove(this).commitAllowingStateLoss()
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // The listener runs after the base DialogFragment handling.
        onCancelListener?.invoke()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    override fun dismiss() {
        try {
            // Exceptions from dismissing are printed instead of propagating to the caller.
            super.dismiss()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    /**
     * -1 means no top or bottom placement; a subclass returns 1 for the top or 2 for the bottom.
     */
    protected open fun getShowMode(): Int {
        return -1
    }

    protected abstract fun initView()

    protected abstract fun initData()
}
