/*
 * Shows the signed-in user's account screen: account id, days left, plan, agent status, referral
 * time, earnings and usable coupon count. initView styles the card backgrounds, then calls
 * getCouponList, getVpnInfo and getAgent, and wires click handlers to the logout, password,
 * purchase, coupon and referral screens. getVpnInfo fills its views at once from the VPN info
 * stored in UserModel. The two network methods fill their views only from their HttpCallBack
 * responses.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.ContextCompat

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.AgentPrice
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.Coupon
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.utils.DateUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.UserModel
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.confirmHandle
import com.weldeno.flygonetwork.utils.sp
import com.weldeno.flygonetwork.utils.toYUANFormat
import com.weldeno.flygonetwork.databinding.ActivityMyAccountBinding

import java.text.ParseException

import kotlin.math.max

import org.jetbrains.anko.startActivity

import unnamed.ViewColorUtils

class MyAccountActivity : BaseActivity<ActivityMyAccountBinding>() {

  override fun getLayout(): Int {
    return R.layout.activity_my_account
  }

  override fun initData() {
  }

  override fun initView() {
    binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_my_account)
    val bgWhite = ContextCompat.getColor(this, R.color.white)
    val stroke = ContextCompat.getColor(this, R.color.color_F7F8FA)
    val r = ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_8)
    ViewColorUtils.setShapeStoreBg(binding.myAccountBg, bgWhite, stroke, r)
    ViewColorUtils.setShapeStoreBg(binding.comboBg, bgWhite, stroke, r)
    ViewColorUtils.setShapeStoreBg(binding.residueTimeBg, bgWhite, stroke, r)
    ViewColorUtils.setShapeStoreBg(binding.modificationPasswordBg, bgWhite, stroke, r)
    ViewColorUtils.setShapeSolidBg(binding.upgradeBg, ContextCompat.getColor(this, R.color.color_555555), r)
    ViewColorUtils.setShapeSolidBg(binding.logoutBg, ContextCompat.getColor(this, R.color.color_ff6d5a), r)

    // getVpnInfo reads local data, so its views are set before this method returns. The coupon and
    // agent views change only when NetUtil invokes their callbacks.
    getCouponList()
    getVpnInfo()
    getAgent()
    // The lambda given to confirmHandle shows a toast, clears the login through
    // UserModel.exitLogin and then opens MainActivity.
    binding.logoutBg.setOnClickListener {
      supportFragmentManager.confirmHandle(
        LanguageUtils.getLanguageString(R.string.app_my_account_loginout)
      ) {
        ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_my_account_yi_loginout))
        UserModel.exitLogin()
        startActivity(Intent(this, MainActivity::class.java))

      }
    }

    binding.modificationPasswordBg.setOnClickListener {
      startActivity<EditPwdActivity>()
    }
    binding.upgradeBg.setOnClickListener {
      startActivity<MainActivity>("ext" to "buy")
    }
    // Both award views open the same CouponActivity with isClickItem set to false.
    binding.awardHit.setOnClickListener {
      val intent = Intent(this, CouponActivity::class.java)
      intent.putExtra("isClickItem", false)
      startActivity(intent)
    }
    binding.award.setOnClickListener {
      val intent = Intent(this, CouponActivity::class.java)
      intent.putExtra("isClickItem", false)
      startActivity(intent)
    }

    // Both referral-time views open ReferrerCodeActivity.
    binding.awardTotalTime.setOnClickListener {
      startActivity(Intent(this, ReferrerCodeActivity::class.java))
    }

    binding.awardTimeHit.setOnClickListener {
      startActivity(Intent(this, ReferrerCodeActivity::class.java))
    }
  }

  fun getVpnInfo() {
    val vpnInfo = UserModel.getVpnInfo()

    binding.name.text = vpnInfo.serveAccountDTO.userDTO.id
    var date = 0L
    try {
      // If the deadline cannot be parsed or the parse returns null, date stays 0. The
      // remaining-days count below then clamps to 0.
      date = DateUtils.sdf.parse(vpnInfo.serveAccountDTO.userDTO.deadline)?.time ?: 0L
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    val spanText =
      SpannableString(LanguageUtils.getLanguageString(R.string.app_my_account_updata_combo))
    // Only the last four characters of the localized text are underlined.
    spanText.setSpan(
      UnderlineSpan(),
      spanText.length - 4, spanText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    binding.upgradeText.text = spanText

    // Integer division truncates the remaining time to whole days, and max clamps past deadlines
    // to 0. For example, a deadline 36 hours away gives 129,600,000 ms / 86,400,000, which shows 1
    // followed by the day suffix.
    val daysLeftText =
      max(0L, (date - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)).toString() + LanguageUtils.getLanguageString(
        R.string.app_my_account_day
      )
    binding.residueTime.text =
      StringUtils.setSpanTextSize(daysLeftText, daysLeftText.length - 1, daysLeftText.length, 12.sp)

    // serviceFlag "1" shows the VIP icon and a plan name chosen by nodeSize. A nodeSize outside
    // "1" to "4" leaves the plan text empty.
    if (vpnInfo.serveAccountDTO.userDTO.serviceFlag == "1") {
      binding.ivVip.visibility = View.VISIBLE
      val nodeSize = vpnInfo.serveAccountDTO.userDTO.nodeSize
      binding.vipType.text = when (nodeSize) {
        "1" -> LanguageUtils.getLanguageString(R.string.app_buy_standard_combo)
        "2" -> LanguageUtils.getLanguageString(R.string.app_buy_advanced_combo)
        "3" -> LanguageUtils.getLanguageString(R.string.app_homeleft_shiyong)
        "4" -> LanguageUtils.getLanguageString(R.string.app_buy_preference_combo)
        else -> ""
      }
    } else {
      binding.vipType.text = LanguageUtils.getLanguageString(R.string.app_my_account_no_combo)
      binding.ivVip.visibility = View.GONE
    }


  }
  fun getCouponList() {
    NetUtil.getCoupons(object : HttpCallBack<BaseResponse<ArrayList<Coupon>>> {
      override fun onResponse(response: BaseResponse<ArrayList<Coupon>>?) {
        // A null or non-"200" response returns early, so the coupon count keeps its previous text.
        if (response == null || response.code != "200") {
          return
        }

        // Count coupons that are unused and not yet expired
        val usableCount = response.data.filter {
          var date = 0L
          try {
            // An unparseable dueTime keeps date at 0, so that coupon is not counted. A dueTime
            // equal to the current millisecond still counts as usable.
            date = DateUtils.sdf.parse(it.couponDTO.dueTime)?.time ?: 0L
          } catch (e: ParseException) {
          }
          // A coupon counts only when used_flag is "0" and its due time has not yet passed.
          it.couponDTO.used_flag == "0"
              && date >= System.currentTimeMillis()
        }.size
        binding.award.text = usableCount.toString()
      }

      override fun onFailure(code: Int, message: String) {
        ToastUtils.show(message)
      }

    })
  }

  fun getAgent(){
    NetUtil.getAgentMonery(object : HttpCallBack<BaseResponse<AgentPrice>> {
      override fun onResponse(response: BaseResponse<AgentPrice>) {
        // Only "200" updates the views. "002.001" is silently ignored, and any other code shows
        // the server message as a toast.
        when(response.code){
          "200"->{
            val agentPrice = response.data
            if (agentPrice.type == "1") {
              binding.accountType.text = LanguageUtils.getLanguageString(R.string.app_my_account_dailiren
              )
            } else {
              binding.accountType.text = LanguageUtils.getLanguageString(R.string.app_my_account_no_dailiren
              )
            }
            // The total shown is used plus unused referral time. For example, 3 used and 5 unused
            // display "8".
            binding.awardTotalTime.text =
              (agentPrice.usedReferralTime + agentPrice.unusedReferralTime).toString()
            binding.agencMoney.text = agentPrice.profitNum.toYUANFormat()
          }
          "002.001"->{
            // This code is not shown to the user
          }
          else->{
            ToastUtils.show(response.message)
          }
        }

      }

      override fun onFailure(code: Int, message: String) {
      }

    })
  }

}
