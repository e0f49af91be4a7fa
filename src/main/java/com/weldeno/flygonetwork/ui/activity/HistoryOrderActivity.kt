/*
 * Loads the user's order history once, when the view is set up, and sorts each order into paid,
 * unpaid or cancelled lists by billing status. A segmented control of three tabs picks which list
 * the RecyclerView shows. mCurrState holds the selected tab and is shared by the click handlers
 * and findStateList, so tapping a tab only restyles the tabs and swaps the adapter's list, with no
 * new request. Data flows from getData's callback into allList, then through processList, which
 * splits it, and finally to findStateList, which shows the current tab.
 */
package com.weldeno.flygonetwork.ui.activity

import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.HistoryOrder
import com.weldeno.flygonetwork.databinding.ActivityOrderBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.adapter.OrderAdapter
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.dp
import unnamed.EmptyView
import unnamed.ViewColorUtils

class HistoryOrderActivity : BaseActivity<ActivityOrderBinding>() {
    /**
     * Holds the full response; the three lists below are filled from it by status.
     */
    val allList by lazy { arrayListOf<HistoryOrder>() }
    val payList = arrayListOf<HistoryOrder>()
    val unPayList = arrayListOf<HistoryOrder>()
    val cancelList = arrayListOf<HistoryOrder>()
    val mAdapter by lazy { OrderAdapter() }
    /**
     * 0 is paid, 1 is unpaid and 2 is cancelled; findStateList treats any other value as paid.
     */
    var mCurrState=0
    /**
     * Built on first use, when a loaded tab turns out to be empty.
     */
    val mEmptyView: EmptyView by lazy {
        EmptyView(
            this,
            R.drawable.img_no_order,LanguageUtils.getLanguageString(R.string.app_history_order_empty), 400.dp
        )
    }

    override fun getLayout() = R.layout.activity_order

    override fun initView() {
        binding.titleBar.commTitle.text=LanguageUtils.getLanguageString(R.string.app_history_order_title)
        val blue = ContextCompat.getColor(this, R.color.color_0494fe)
        val transparent = ContextCompat.getColor(this, R.color.transparent)
        val white = ContextCompat.getColor(this, R.color.white)
        val radius = ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_16).toFloat()
        // These give two values per corner; leftD rounds only one side and rightD only the other,
        // so the outer tabs round off the ends of the row and the middle tab stays square (radius
        // 0).
        val leftD = floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
        val rightD = floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
        // The starting styles match mCurrState 0: the paid tab is filled, and the other two are
        // outlined.
        ViewColorUtils.setShapeSolidRadii(binding.tvPay, blue, leftD)
        ViewColorUtils.setShapeStoreBg(binding.tvUnPay, transparent, blue, 0)
        ViewColorUtils.setShapeStoreBg(binding.tvCancel, transparent, blue, rightD)
        // Each handler fills its own tab with white text and outlines the other two with blue
        // text; the styling and mCurrState must change together.
        binding.tvPay.setOnClickListener {
            binding.tvCancel.setTextColor(blue)
            binding.tvUnPay.setTextColor(blue)
            binding.tvPay.setTextColor(white)
            ViewColorUtils.setShapeSolidRadii(binding.tvPay, blue, leftD)
            ViewColorUtils.setShapeStoreBg(binding.tvCancel, transparent, blue, rightD)
            ViewColorUtils.setShapeStoreBg(binding.tvUnPay, transparent, blue, 0)
            mCurrState=0
            findStateList()
        }
        binding.tvUnPay.setOnClickListener {
            binding.tvCancel.setTextColor(blue)
            binding.tvUnPay.setTextColor(white)
            binding.tvPay.setTextColor(blue)
            ViewColorUtils.setShapeSolidBg(binding.tvUnPay, blue, 0)
            ViewColorUtils.setShapeStoreBg(binding.tvCancel, transparent, blue, rightD)
            ViewColorUtils.setShapeStoreBg(binding.tvPay, transparent, blue, leftD)
            mCurrState=1
            findStateList()
        }
        binding.tvCancel.setOnClickListener {
            binding.tvCancel.setTextColor(white)
            binding.tvUnPay.setTextColor(blue)
            binding.tvPay.setTextColor(blue)
            ViewColorUtils.setShapeSolidRadii(binding.tvCancel, blue, rightD)
            ViewColorUtils.setShapeStoreBg(binding.tvPay, transparent, blue, leftD)
            ViewColorUtils.setShapeStoreBg(binding.tvUnPay, transparent, blue, 0)
            mCurrState=2
            findStateList()
        }
        binding.recyclerView.adapter=mAdapter
        // This generic empty view shows until data arrives; findStateList replaces it with
        // mEmptyView once a loaded tab is empty.
        mAdapter.setEmptyView(EmptyView(this, desc = LanguageUtils.getLanguageString(R.string.app_history_order_empty_hit)))
        getData()
    }

    override fun initData() {

    }

    fun getData(){
        NetUtil.getHistoryOrder(object : HttpCallBack<BaseResponse<ArrayList<HistoryOrder>>>{
            override fun onResponse(response: BaseResponse<ArrayList<HistoryOrder>>?) {
                if (response != null) {
                    // Success is the string code "200"; any other code shows the server message,
                    // and a null response does nothing.
                    if (response.code=="200"){
                        // Clearing first keeps a repeated getData from duplicating orders in
                        // allList.
                        allList.clear()
                        allList.addAll(response.data)
                        processList()
                    }else{
                        ToastUtils.show(response.message)
                    }
                }
            }
            override fun onFailure(code: Int, message: String) {
                ToastUtils.show("获取历史订单失败$message")
            }
        })
    }

    private fun processList(){
        // Results open on the selected tab's list, the paid list until another tab is tapped.
        allList.forEach {
            // Only statuses "1", "2" and "4" are sorted into a tab list; an order with, say,
            // status "3" stays in allList but appears in no tab.
            when(it.billingDTO.status){
                "1"->unPayList.add(it)
                "2"->payList.add(it)
                "4"->cancelList.add(it)
            }
        }
        findStateList()
    }

    private fun findStateList(){
        // For example, tapping the cancelled tab sets mCurrState to 2, so cancelList is shown.
        when(mCurrState){
            1->{
                mAdapter.setNewInstance(unPayList)
            }
            2->{
                mAdapter.setNewInstance(cancelList)
            }
            else->{
                mAdapter.setNewInstance(payList)
            }
        }
        // This check runs after the new list is set; once mEmptyView is installed, it stays the
        // empty view for every later tab.
        if (mAdapter.data.isEmpty()){
            mAdapter.setEmptyView(mEmptyView)
        }
    }
}
