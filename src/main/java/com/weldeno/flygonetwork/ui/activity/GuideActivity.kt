/*
 * Shows a three-page swipeable introduction, where each page pairs an image with a localized
 * caption, plus a dot indicator that follows the pager by hand. A button records in the "config"
 * preferences that the introduction has been seen, then opens MainActivity and closes this screen.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityGuideBinding
import com.weldeno.flygonetwork.ui.adapter.GuideAdapter
import com.weldeno.flygonetwork.utils.AppUtils
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.youth.banner.config.IndicatorConfig

class GuideActivity : BaseActivity<ActivityGuideBinding>() {

    override var isNeedLogin: Boolean= false

    val mAdapter by lazy { GuideAdapter() }

    override fun getLayout() = R.layout.activity_guide

    override fun initView() {
        binding.viewPager2.adapter = GuideAdapter().apply {
            // Each page is a Pair of drawable and caption text; the captions are looked up once,
            // when the view is set up.
            setNewInstance(arrayListOf(Pair(R.drawable.img_guide_01, LanguageUtils.getLanguageString(R.string.app_guide_hit1)),
                Pair(R.drawable.img_guide_02, LanguageUtils.getLanguageString(R.string.app_guide_hit2)),
                Pair(R.drawable.img_guide_03, LanguageUtils.getLanguageString(R.string.app_guide_hit3))))
        }
        binding.indicator.indicatorConfig.apply {
            gravity = IndicatorConfig.Direction.CENTER //居中
            selectedWidth = AppUtils.dip2px(this@GuideActivity, 12)
            normalWidth = AppUtils.dip2px(this@GuideActivity, 6)
            radius = AppUtils.dip2px(this@GuideActivity, 3)
            height = AppUtils.dip2px(this@GuideActivity, 6)
            margins = IndicatorConfig.Margins(AppUtils.dip2px(this@GuideActivity, 6))
            selectedColor = Color.parseColor("#4270FE")
            normalColor = Color.parseColor("#D9E2FF")
        }
        // The indicator is not bound to the pager, so the page count 3 here and below must match
        // the number of pairs above; this first call marks page 0 before any swipe.
        binding.indicator.onPageChanged(3, 0)
        binding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The pager's position is passed straight through, so swiping to the third page
                // selects indicator dot 2.
                binding.indicator.onPageChanged(3, position)
            }
        })
        binding.button.setOnClickListener {
            val sharedPreferences = getSharedPreferences("config", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            // apply() writes the flag in the background, so the write does not hold up starting
            // MainActivity.
            editor.putBoolean(Commont.IS_FIRST, false)
            editor.apply()
            startActivity(Intent(this, MainActivity::class.java))
            // Finishing after starting MainActivity takes the guide off the back stack, so Back
            // does not return to it.
            finish()
        }
    }


    override fun initData() {

    }
}
