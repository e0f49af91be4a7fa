/*
 * Builds a side-menu screen that shows the user's id, a subscription label and a list of eight
 * menu rows, and routes each row tap to another screen or to the global-mode toggle. initView
 * fills the fixed-order list, assigns the adapter and wires the click handlers, while initData
 * only refreshes the subscription header through getVpnInfo. Row taps are matched by their
 * displayed localized name, not by position. The toggle runs through openAll, which asks for
 * confirmation through confirmHandle. Inside the confirmation block, upDataProfile saves the mode
 * to UserModel and the engine, and row 7 is relabelled in place.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.HomeLeftBean
import com.weldeno.flygonetwork.databinding.ActivityHomeLeftBinding
import com.weldeno.flygonetwork.inter.OnReclerViewClickListener
import com.weldeno.flygonetwork.ui.adapter.HomeLeftAdapter
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.UserModel
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.confirmHandle
import org.jetbrains.anko.startActivity
import unnamed.ViewColorUtils

class HomeLeftActivity : BaseActivity<ActivityHomeLeftBinding>() {

    /**
     * Rows in display order, so list index equals adapter position; openAll relies on the
     * global-mode row staying at index 7.
     */
    var list: MutableList<HomeLeftBean> = ArrayList()

    override fun initData() {
        getVpnInfo()
    }

    override fun getLayout(): Int {
        return R.layout.activity_home_left
    }

    override fun initView() {

        binding.titleBar.back.setImageResource(R.drawable.icon_back_blue)
        binding.layerHeader.setOnClickListener{
            startActivity(Intent(this,MyAccountActivity::class.java));
        }
        // The id comes from the cached UserModel user info, the same object getVpnInfo reads for
        // the plan fields.
        binding.userId.setText(UserModel.getUserInfo().id);
        ViewColorUtils.setShapeSolidBg(
            binding.singText,
            ContextCompat.getColor(this, R.color.color_4270FE),
            ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_4)
        )
        ViewColorUtils.setShapeSolidBg(
            binding.noVip,
            ContextCompat.getColor(this, R.color.color_555555),
            ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_4)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Builds exactly eight rows, one per index 0..7; adding or reordering rows also means
        // updating the hard-coded index 7 in openAll.
        for (i in 0 until 8) {
            val homeLeftBean = HomeLeftBean()
            when (i) {
                0 -> {
                    homeLeftBean.name =LanguageUtils.getLanguageString( R.string.app_change_switch_line)
                    homeLeftBean.res = R.drawable.icon_swich_line
                }
                1 -> {
                    homeLeftBean.name = LanguageUtils.getLanguageString( R.string.app_homeleft_messagenotfiy)
                    homeLeftBean.res = R.drawable.icon_message
                }
                2 -> {
                    homeLeftBean.name = LanguageUtils.getLanguageString( R.string.app_homeleft_share_vip)
                    homeLeftBean.res = R.drawable.icon_present
                }
                3 -> {
                    homeLeftBean.name = LanguageUtils.getLanguageString( R.string.help_feedback)
                    homeLeftBean.res = R.drawable.icon_help
                }
                4 -> {
                    homeLeftBean.name = LanguageUtils.getLanguageString( R.string.app_coupon)
                    homeLeftBean.res = R.drawable.icon_coup
                }
                5 -> {
                    homeLeftBean.name = LanguageUtils.getLanguageString( R.string.app_homeleft_unbind_device)
                    homeLeftBean.res = R.drawable.icon_unbind
                }
                6 -> {
                    homeLeftBean.name = LanguageUtils.getLanguageString( R.string.app_homeleft_about)
                    homeLeftBean.res = R.drawable.icon_about
                }
                7 -> {
                    // The label names the action a tap will take: when UserModel.isAll is true the
                    // row reads "close", otherwise "open", and the click handler maps those two
                    // strings to openAll(false) and openAll(true).
                    homeLeftBean.name = if(UserModel.isAll) LanguageUtils.getLanguageString( R.string.app_homeleft_close)  else  LanguageUtils.getLanguageString( R.string.app_homeleft_open)
                    homeLeftBean.res = R.drawable.icon_my_account
                }
            }
            list.add(homeLeftBean)
        }
        homeLeftAdapter=HomeLeftAdapter(list);
        binding.recyclerView.adapter =  homeLeftAdapter
        homeLeftAdapter.setOnReclerViewClickListener1(object :  OnReclerViewClickListener{
            override fun onClick(position: Int) {
                // Matching compares the row's current name against freshly resolved strings, so a
                // label changed here must match its branch exactly; if two strings resolve to the
                // same text, only the first branch ever runs.
                when (list.get(position).name) {
                    LanguageUtils.getLanguageString( R.string.app_change_switch_line) -> startActivity(Intent(this@HomeLeftActivity,ChangeLineActivity::class.java))
                    LanguageUtils.getLanguageString( R.string.app_homeleft_messagenotfiy) -> startActivity(Intent(this@HomeLeftActivity,MyMessageActivity::class.java))
                    LanguageUtils.getLanguageString( R.string.app_homeleft_share_vip) -> startActivity(Intent(this@HomeLeftActivity,ReferrerCodeActivity::class.java))
                    // Anko's startActivity puts the pair in as an intent extra, so MainActivity
                    // receives ext = "help".
                    LanguageUtils.getLanguageString( R.string.help_feedback) -> startActivity<MainActivity>("ext" to "help")
                    LanguageUtils.getLanguageString( R.string.app_coupon) -> {
                        val intent = Intent(this@HomeLeftActivity,CouponActivity::class.java);
                        // The coupon screen is opened with isClickItem set to false.
                        intent.putExtra("isClickItem",false);
                        startActivity(intent);
                    }
                    LanguageUtils.getLanguageString( R.string.app_homeleft_unbind_device) -> startActivity(Intent(this@HomeLeftActivity,UnBindActivity::class.java))
                    LanguageUtils.getLanguageString( R.string.app_homeleft_about) -> startActivity(Intent(this@HomeLeftActivity,AboutActivity::class.java))
                    LanguageUtils.getLanguageString( R.string.app_homeleft_open) -> {
                        openAll(true);
                    }
                    LanguageUtils.getLanguageString( R.string.app_homeleft_close) -> {
                        openAll(false);
                    }
                }
            }

            // Long presses on menu rows are deliberately ignored.
            override fun onLongClick(position: Int) {

            }
        })
        // The "no VIP" badge and button3 both open MainActivity with ext = "buy".
        binding.noVip.setOnClickListener {
            startActivity<MainActivity>("ext" to "buy")
        }
        ViewColorUtils.setShapeSolidBg(
            binding.button3,
            ContextCompat.getColor(this, R.color.color_4270FE),
            ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_10)
        )
        binding.button3.setOnClickListener {
            startActivity<MainActivity>("ext" to "buy")
        }

    }

    /**
     * 开启或关闭全局模式
     */
    private fun openAll(flag : Boolean) {
        // flag true asks to enable global mode and false asks to disable it; the saved mode and
        // the row label change only inside the block handed to confirmHandle.
        val userInfo = UserModel.getUserInfo();
        if(flag){
            // Only nodeSize "2", which getVpnInfo labels as the advanced combo, may enable global
            // mode; every other value gets the upgrade prompt instead.
            if(userInfo.nodeSize.equals("2")){
                supportFragmentManager.confirmHandle(LanguageUtils.getLanguageString( R.string.app_homeleft_open_hit), block = {
                    upDataProfile(flag);
                    list.get(7).name = LanguageUtils.getLanguageString( R.string.app_homeleft_close)
                    homeLeftAdapter.notifyItemChanged(7)
                })
            }else{
                // Upgrade prompt for other plans: its block opens MainActivity with ext = "buy"
                // and leaves UserModel.isAll unchanged.
                supportFragmentManager.confirmHandle(
                    LanguageUtils.getLanguageString( R.string.app_homeleft_updata_hit),
                    LanguageUtils.getLanguageString( R.string.confirm),
                    LanguageUtils.getLanguageString( R.string.immediately_updata),
                    block = { startActivity<MainActivity>("ext" to "buy") })
            }
        }else{
            supportFragmentManager.confirmHandle(LanguageUtils.getLanguageString( R.string.app_homeleft_close_hit),isOneButton = true, rightText = LanguageUtils.getLanguageString( R.string.i_know), block = {
                upDataProfile(flag);
                list.get(7).name = LanguageUtils.getLanguageString( R.string.app_homeleft_open)
                homeLeftAdapter.notifyItemChanged(7)
            })
        }
    }
    /**
     * 保存全局模式设置并同步到引擎
     */
    private fun  upDataProfile(flag : Boolean){
        // UserModel.isAll is what initView reads to choose row 7's label the next time this screen
        // is built, so it is written together with the engine setting.
        UserModel.isAll = flag
        Task.engine().setGlobalConfig(flag);
    }


    /**
     * Assigned in initView; openAll reads it, so calling openAll before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeLeftAdapter : HomeLeftAdapter

    fun getVpnInfo(){
        val userInfo = UserModel.getUserInfo();
        // serviceFlag "1" counts as an active subscription: the badge is hidden and nodeSize picks
        // the plan label, e.g. "3" shows the app_homeleft_shiyong string, and an unlisted value
        // leaves the label empty.
        if("1".equals(userInfo.serviceFlag)){
            binding.noVip.visibility = View.GONE
            var typeName =  "";
            when(userInfo.nodeSize){
                "1"-> typeName =  LanguageUtils.getLanguageString( R.string.app_buy_standard_combo);
                "2"-> typeName =  LanguageUtils.getLanguageString( R.string.app_buy_advanced_combo);
                "3"-> typeName =  LanguageUtils.getLanguageString( R.string.app_homeleft_shiyong);
                "4"-> typeName =  LanguageUtils.getLanguageString( R.string.app_buy_preference_combo);
                else->typeName =  "";
            }
            binding.comboType.text = typeName;
        }else{
            // Any other serviceFlag, including null, shows the no-VIP text and makes the buy badge
            // visible.
            binding.comboType.text = LanguageUtils.getLanguageString( R.string.app_homeleft_no_vip)
            binding.noVip.visibility = View.VISIBLE
        }
    }
}
