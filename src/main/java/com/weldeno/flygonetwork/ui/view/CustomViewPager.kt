/*
 * Both touch hooks return false, so the pager never claims a drag and its children still get their
 * touches; pages change only when currentItem is set in code, as the tab layout does.
 */
package com.weldeno.flygonetwork.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/** The main screen's pager: pages change through the tabs only, not by swiping. */
class CustomViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) = false
}
