/*
 * Fills the about screen with localized text, tinted contact and official-site lines, and the app
 * version name. Two rows open WebViewActivity with a title and a URL taken from the Task engine.
 * Two other rows pass the official URL to an external app through a chooser. initView does all the
 * wiring, and initData is left empty.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

import androidx.core.content.ContextCompat

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityAboutBinding
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.ToastUtils

class AboutActivity : BaseActivity<ActivityAboutBinding>() {

    override fun getLayout() = R.layout.activity_about

    override fun initView() {
        binding.titleBar.commTitle.text =
            LanguageUtils.getLanguageString(R.string.app_about_about_name)

        val qqString = LanguageUtils.getLanguageString(R.string.app_about_about_qq)
        // The tint runs from the full-width colon to the end of the string; for "Label：123",
        // indexOf gives 5 and length gives 9, so the colon and "123" are coloured.
        binding.qqText.text = StringUtils.setSpanColor(
            qqString!!, qqString.indexOf("："), qqString.length, ContextCompat.getColor(
                this, R.color.color_4270FE
            )
        )

        // The official URL is appended after the localized label, so the tinted span covers the
        // colon and the URL whenever the label contains "：".
        val guanwang =
            LanguageUtils.getLanguageString(R.string.app_about_official) + Task.engine().officialUrl

        binding.guanwangText.text = StringUtils.setSpanColor(
            guanwang, guanwang.indexOf("："), guanwang.length, ContextCompat.getColor(
                this, R.color.color_4270FE
            )
        )
        // Named reference to the activity, used as the Context for the WebViewActivity intents
        // built inside the click lambdas.
        val mContext = this@AboutActivity
        // Privacy row: passes "title" and "url" extras to WebViewActivity, with the URL taken from
        // the engine's protocol value.
        binding.view3.setOnClickListener {
            val intent = Intent(mContext,WebViewActivity::class.java)
            intent.putExtra("title", LanguageUtils.getLanguageString(R.string.app_about_privacy))
            intent.putExtra("url", Task.engine().protocol)
            startActivity(intent)
        }

        // Terms row: uses the same extras, with the URL taken from the engine's service value.
        binding.view4.setOnClickListener {
            val intent = Intent(mContext,WebViewActivity::class.java)
            intent.putExtra("title", LanguageUtils.getLanguageString(R.string.app_about_terms_of_service))
            intent.putExtra("url", Task.engine().service)
            startActivity(intent)
        }
        // Opens the official URL outside the app through a chooser. resolveActivity checks that
        // some app handles ACTION_VIEW for it, and the link-failed toast is shown if none does.
        // Any exception thrown while building or starting the intent shows the address-failed
        // toast instead.
        binding.view5.setOnClickListener {
            try {
                val intent1 = Intent()
                intent1.action = Intent.ACTION_VIEW
                intent1.data = Uri.parse(Task.engine().officialUrl)

                if (intent1.resolveActivity(packageManager) != null) {
                    startActivity(
                        Intent.createChooser(
                            intent1,
                            LanguageUtils.getLanguageString(R.string.app_about_switch_web)
                        )
                    )
                } else {
                    ToastUtils.showCenter(LanguageUtils.getLanguageString(R.string.app_about_link_faile))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showCenter(LanguageUtils.getLanguageString(R.string.app_about_address_faile))
            }
        }
        // view1 runs the same official-site flow as view5.
        binding.view1.setOnClickListener {
            try {
                val intent1 = Intent()
                intent1.action = Intent.ACTION_VIEW
                intent1.data = Uri.parse(Task.engine().officialUrl)

                if (intent1.resolveActivity(packageManager) != null) {
                    startActivity(
                        Intent.createChooser(
                            intent1,
                            LanguageUtils.getLanguageString(R.string.app_about_switch_web)
                        )
                    )
                } else {
                    ToastUtils.showCenter(LanguageUtils.getLanguageString(R.string.app_about_link_faile))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ToastUtils.showCenter(LanguageUtils.getLanguageString(R.string.app_about_address_faile))
            }
        }

        // Shown as "Version " followed by the version name, or "Version " alone when the lookup
        // returned an empty string.
        val appVersion = getAppVersionName(this);
        val sb = StringBuilder()
        sb.append("Version ")
        sb.append(appVersion)
        binding.appVersion.text = sb.toString()

    }

    /**
     * Looks up this package's PackageInfo with no flags and returns its versionName; it falls back
     * to an empty string when the lookup throws.
     */
    fun getAppVersionName(context: Context): String {
        var versionName = ""

        try {
            // ---get the package info---
            val pm = context.applicationContext.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
        } catch (e: java.lang.Exception) {
            Log.e("", e.message!!)
        }

        return versionName
    }

    override fun initData() {

    }
}
