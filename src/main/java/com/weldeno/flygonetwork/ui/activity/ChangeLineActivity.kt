/*
 * Lists the VPN lines a user can switch to, split into common and advanced groups, and sends the
 * chosen line to the server. One outer RecyclerView holds the advanced lines. Its headers hold a
 * title, a nested RecyclerView with the common lines and a second title, so both groups scroll as
 * one page. initView wires both adapters and starts two requests: getList fills the adapters, and
 * getVpnInfo marks the current line and sets currName. A click checks the subscription flag and
 * asks to confirm, then changeLine posts the switch and moves the check mark in the list that was
 * tapped.
 */
package com.weldeno.flygonetwork.ui.activity

import android.graphics.Color
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.GetAllLine
import com.weldeno.flygonetwork.bean.responseBean.SwichLine
import com.weldeno.flygonetwork.bean.responseBean.VpnConnMessage
import com.weldeno.flygonetwork.databinding.ActivitySwichLineBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.adapter.SwichLineAdapter
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.UserModel
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.confirmHandle
import com.weldeno.flygonetwork.utils.dp
import org.jetbrains.anko.startActivity
import unnamed.ViewColorUtils

class ChangeLineActivity : BaseActivity<ActivitySwichLineBinding>() {

    /**
     * Built on first access, which also creates headRecyclerView and headAdapter. Each header is
     * inserted at index 0, so the screen order is the reverse of the calls: header1, then the
     * nested common list, then header2 above the advanced items.
     */
    val swichLineAdapter by lazy {
        val header1 = TextView(this@ChangeLineActivity).apply {
            text = LanguageUtils.getLanguageString(R.string.app_change_common_line)
            setPadding(0, 0, 0, 12.dp)
            setTextColor(Color.parseColor("#999999"))
            textSize = 14f
        }
        val header2 = TextView(this@ChangeLineActivity).apply {
            text = LanguageUtils.getLanguageString(R.string.app_change_advanced_line)
            setPadding(0, 12.dp, 0, 12.dp)
            setTextColor(Color.parseColor("#999999"))
            textSize = 14f
        }
        SwichLineAdapter().apply {
            addHeaderView(header2, 0)
            addHeaderView(headRecyclerView, 0)
            addHeaderView(header1, 0)
        }
    }
    val headAdapter by lazy {
        SwichLineAdapter()
    }
    /**
     * Nested list for the common lines, shown only as a header of swichLineAdapter and never
     * attached to the layout directly.
     */
    val headRecyclerView: RecyclerView by lazy {
        RecyclerView(this@ChangeLineActivity).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = headAdapter
        }
    }
    /**
     * Label of the line in use, in the form "country-location". getVpnInfo sets it, and a
     * successful switch copies changeName into it. It stays "" until getVpnInfo succeeds, so a
     * confirm dialog opened before then shows an empty current name.
     */
    var currName = ""
    /**
     * Label of the line last picked in a dialog. It is copied into currName only when the server
     * reports success.
     */
    var changeName = ""

    override fun getLayout() = R.layout.activity_swich_line

    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_change_switch_line)
        //设置搜索框的背景色
        ViewColorUtils.setShapeSolidBg(
            binding.searchBg, ContextCompat.getColor(this, R.color.color_f3f7fc),
            ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_5)
        )
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = swichLineAdapter
        // A serviceFlag of "0" gets an info dialog only. Any other value builds changeName from
        // the item and asks to confirm. Confirming calls changeLine with isHight true, so the
        // outer adapter's mark moves.
        swichLineAdapter.setOnItemClickListener { adapter, view, position ->
            //判断是否订阅
            if (UserModel.getUserInfo().serviceFlag == "0") {
                supportFragmentManager.confirmHandle(
                    LanguageUtils.getLanguageString(R.string.app_change_no_switch_line),
                    rightText = LanguageUtils.getLanguageString(R.string.app_inknow),
                    isOneButton = true,
                    block = { it.dismiss() }
                )
            } else {
                val item = swichLineAdapter.data[position]
                changeName = "${item.country}-${item.location}"
                supportFragmentManager.confirmHandle(
                    content = String.format(LanguageUtils.getLanguageString(R.string.app_change_is_switch_line_hint), currName, changeName),
                    block = { changeLine(item.id, true) })
            }
        }
        // Same flow for the nested common list, but changeLine gets false, so headAdapter's check
        // mark is the one updated.
        headAdapter.setOnItemClickListener { adapter, view, position ->
            //判断是否订阅
            if (UserModel.getUserInfo().serviceFlag == "0") {
                supportFragmentManager.confirmHandle(
                    LanguageUtils.getLanguageString(R.string.app_change_no_switch_line),
                    rightText = LanguageUtils.getLanguageString(R.string.app_inknow),
                    isOneButton = true,
                    block = { it.dismiss() }
                )
            } else {
                val item = headAdapter.data[position]
                changeName = "${item.country}-${item.location}"
                supportFragmentManager.confirmHandle(
                    content = String.format(LanguageUtils.getLanguageString(R.string.app_change_is_switch_line_hint), currName, changeName),
                    block = { changeLine(item.id, false) })
            }
        }
        // The two requests are not chained. getList supplies the items, and getVpnInfo supplies
        // currName and the checked id.
        getList()
        getVpnInfo()
    }

    /**
     * 切换线路
     */
    private fun changeLine(id: String, isHight: Boolean) {
        showProgress()
        NetUtil.swichLine(id, object : HttpCallBack<SwichLine> {
            override fun onResponse(response: SwichLine) {
                dismissProgress()
                // On success only the adapter chosen by isHight gets the new checkedId. The other
                // adapter keeps its previous value.
                if (response.isSuccess) {
                    currName = changeName
                    if (isHight) {
                        swichLineAdapter.checkedId = id
                        swichLineAdapter.notifyDataSetChanged()
                    } else {
                        headAdapter.checkedId = id
                        headAdapter.notifyDataSetChanged()
                    }
                }
                // This dispatch runs whether or not isSuccess was true. Codes "003.004" and
                // "014.003" offer to open MainActivity with ext=buy. "200" shows the message in a
                // one-button dialog, and any other code shows it as a toast.
                when (response.code) {
                    "003.004", "014.003" -> {
                        supportFragmentManager.confirmHandle(
                            response.message,
                            LanguageUtils.getLanguageString(R.string.confirm),
                            LanguageUtils.getLanguageString(R.string.app_immediately_updata),
                            block = {
                                startActivity<MainActivity>("ext" to "buy")
                            })
                    }
                    "200" -> {
                        //切换成功
                        supportFragmentManager.confirmHandle(response.message, isOneButton = true, block = { it.dismiss() })
                    }
                    else -> {
                        Toast.makeText(this@ChangeLineActivity, response.message, Toast.LENGTH_SHORT).show()
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) {
                // The progress dialog from the start of changeLine is dismissed on both paths. A
                // null message shows no toast.
                dismissProgress()
                message?.let { ToastUtils.show(it) }
            }

        })
    }

    /**
     * 线路列表
     */
    fun getList() {
        NetUtil.getAllLines(true, object : HttpCallBack<BaseResponse<ArrayList<GetAllLine>>> {
            override fun onResponse(response: BaseResponse<ArrayList<GetAllLine>>) {
                if (response.code == "200") {
                    val commonLines = ArrayList<GetAllLine>()
                    val advancedLines = ArrayList<GetAllLine>()
                    response.data?.forEach {
                        // Lines are grouped by the first character of their id: "1…" goes to
                        // common and "2…" to advanced. Any other id, for example "305", appears in
                        // neither list. A null data list leaves both groups empty.
                        if (it.id.startsWith("1")) {
                            //普通线路
                            commonLines.add(it)
                        } else if (it.id.startsWith("2")) {
                            //高级线路
                            advancedLines.add(it)
                        }
                    }
                    // setNewInstance replaces each adapter's items. An empty view is attached only
                    // when its group has no lines.
                    headAdapter.setNewInstance(commonLines)
                    if (commonLines.isEmpty()) {
                        headAdapter.setEmptyView(TextView(this@ChangeLineActivity).apply {
                            text = LanguageUtils.getLanguageString(R.string.app_change_no_switch_common_line)
                            setPadding(0, 0, 0, 12.dp)
                            setTextColor(Color.BLACK)
                            textSize = 14f
                        })
                    }
                    swichLineAdapter.setNewInstance(advancedLines)
                    if (advancedLines.isEmpty()) {
                        // Without this flag the outer adapter's empty view would hide its headers,
                        // and with them the whole common-line list.
                        swichLineAdapter.headerWithEmptyEnable = true
                        swichLineAdapter.setEmptyView(TextView(this@ChangeLineActivity).apply {
                            text = LanguageUtils.getLanguageString(R.string.app_change_no_switch_advanced_line)
                            setPadding(0, 0, 0, 12.dp)
                            setTextColor(Color.BLACK)
                            textSize = 14f
                        })
                    }
                } else {
                    // A non-"200" code leaves both lists unchanged and only shows the server
                    // message.
                    ToastUtils.show(response.message)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                message?.let { ToastUtils.show(it) }
            }

        })
    }

    fun getVpnInfo() {
        NetUtil.getVpnMessage(object : HttpCallBack<BaseResponse<VpnConnMessage>> {
            override fun onResponse(baseResponse: BaseResponse<VpnConnMessage>) {
                if (baseResponse.code == "200") {
                    UserModel.saveVpnInfo(baseResponse.data)
                    // Uses the same "country-location" format as changeName, so the confirm dialog
                    // compares like labels.
                    currName = "${baseResponse.data.regionConfigDTO.country}-${baseResponse.data.regionConfigDTO.location}"

                    // Both adapters get the same region id. Because getList files ids by first
                    // digit into separate lists, the id can match an item in at most one of them.
                    swichLineAdapter.checkedId = baseResponse.data.regionConfigDTO.id
                    swichLineAdapter.notifyDataSetChanged()
                    headAdapter.checkedId = baseResponse.data.regionConfigDTO.id
                    headAdapter.notifyDataSetChanged()

                } else {
                    ToastUtils.show(baseResponse.message)
                }
            }

            override fun onFailure(code: Int, message: String) {
                // Here message is non-null and is always shown after a fixed prefix. The other
                // failure handlers skip a null message.
                ToastUtils.show("获取连接信息错误$message")
            }

        })
    }


}
