/*
 * Lists the devices bound to the current user and lets the user unbind one after confirming. The
 * adapter is built on first access in initView. It carries a header with the user's id and a
 * child-click handler that opens a confirm dialog and then calls unbindDevice. getBindDevice loads
 * the list once at startup. unbindDevice shows progress and asks the server to unbind the device
 * at the tapped position. On a "200" code it removes that row locally instead of reloading the
 * list.
 */
package com.weldeno.flygonetwork.ui.activity

import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.GetDevice
import com.weldeno.flygonetwork.databinding.ActivityUnBindBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.adapter.UnBindAdapter
import com.weldeno.flygonetwork.utils.confirmHandle
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.UserModel
import unnamed.EmptyView

class UnBindActivity : BaseActivity<ActivityUnBindBinding>() {
    /**
     * Lazy, so the header is inflated and the listener attached only once, on the first read in
     * initView.
     */
    val mAdapter by lazy {
        UnBindAdapter().apply {
            val headView = LayoutInflater.from(this@UnBindActivity)
                .inflate(R.layout.unbind_header_item, null)
            this.addHeaderView(headView)
            headView.findViewById<TextView>(R.id.account_number).text = UserModel.getUserInfo().id
            this.setOnItemChildClickListener { adapter, view, position ->
                this@UnBindActivity.supportFragmentManager.confirmHandle(
                    LanguageUtils.getLanguageString(R.string.app_unbind_confirm)
                ) {
                    // Runs only after the user confirms, using the position captured when the row
                    // was clicked.
                    unbindDevice(position)
                }
            }

        }
    }

    override fun getLayout(): Int = R.layout.activity_un_bind

    override fun initData() {

    }

    private fun unbindDevice(position: Int) {
        showProgress()
        // The device id is read from the list when the request is sent, and the same position is
        // used later to remove the row.
        NetUtil.unbindDevice(mAdapter.data[position].deviceId, object : HttpCallBack<BaseResponse<Any>> {
            override fun onResponse(baseResponse: BaseResponse<Any>) {
                // Both callbacks dismiss the progress first, so the dialog goes away whether the
                // call succeeds or fails.
                dismissProgress()
                if (baseResponse.code == "200") {
                    ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_unbind_success))
                    mAdapter.removeAt(position)
                } else {
                    ToastUtils.show(baseResponse.message)
                }
            }

            override fun onFailure(code: Int, message: String) {
                dismissProgress()
                ToastUtils.show(message)
            }
        })
    }

    override fun initView() {
        binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_homeleft_unbind_device)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = mAdapter

        getBindDevice()
    }

    /*
    * 获取绑定的设备信息
    * */
    fun getBindDevice() {
        NetUtil.getBindDevice(object :HttpCallBack<BaseResponse<ArrayList<GetDevice>>>{
            override fun onResponse(response: BaseResponse<ArrayList<GetDevice>>?) {
                response ?: return
               if (response.code =="200") {
                   mAdapter.setNewInstance(response.data)
                   // The empty view is set only when the server returns an empty list; an error
                   // code shows a toast and adds no empty view.
                   if (response.data.isEmpty()){
                       mAdapter.setEmptyView(EmptyView(this@UnBindActivity,
                           desc = LanguageUtils.getLanguageString(R.string.app_unbind_nobind_device)))
                   }
               }
                else{
                    ToastUtils.show(response.message)
               }
            }

            override fun onFailure(code: Int, message: String?) {
                // Concatenating with an empty string turns a null message into the text "null"
                // rather than passing null on.
                ToastUtils.show(""+message)
            }

        })
    }
}
