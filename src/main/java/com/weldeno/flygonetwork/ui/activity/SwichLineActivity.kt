/*
 * Lists the lines for a package and hands the one the user picks back to the screen that opened
 * this one. initView sets up the title, search background and adapter, then calls getList. getList
 * asks NetUtil for the lines of the package named by the symbol extra and fills the adapter on a
 * "200" code. Tapping a row puts that line's name and id into a result with code 100 and closes
 * the screen.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.GetAllLine
import com.weldeno.flygonetwork.databinding.ActivitySwichLineBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.adapter.SwichLineAdapter
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import unnamed.ViewColorUtils

/*
* 切换线路
* */
class SwichLineActivity : BaseActivity<ActivitySwichLineBinding>() {


    /**
     * Set in initView before getList runs, because both the network callback and the click
     * listener read it.
     */
    lateinit var swichLineAdapter: SwichLineAdapter

    override fun getLayout(): Int = R.layout.activity_swich_line


    /**
     * Both extras are read lazily on first use; a missing extra becomes an empty string, not null.
     */
    val symbol: String by lazy { intent.getStringExtra("symbol") ?: "" }
    val checkedId: String by lazy { intent.getStringExtra("checkedId") ?: "" }


    override fun initData() {}

    override fun initView() {
        binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_swich_line_title)
        ViewColorUtils.setShapeSolidBg(binding.searchBg, ContextCompat.getColor(this, R.color.color_f3f7fc), ViewLayoutUtils.getDimensionDp(this, R.dimen.dp_5))

        swichLineAdapter = SwichLineAdapter()
        // Handed over before any data arrives, so the adapter already holds it when the list is
        // first filled.
        swichLineAdapter.checkedId = checkedId
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = swichLineAdapter

        //adapter的点击事件
        swichLineAdapter.setOnItemClickListener { adapter, view, position ->
            //把选中的线路信息传回上一个界面
            val intent = Intent()
            var line = swichLineAdapter.data[position]
            // Country and location are joined by a hyphen; for example, country "JP" and location
            // "Tokyo" give "JP-Tokyo".
            intent.putExtra("line_name", line.country+"-"+line.location)
            intent.putExtra("id", line.id)


            //设置回传码
            setResult(100, intent)

            //销毁本界面，返回上一界面
            finish()
        }

        getList()

    }

    /*
    * 获取线路 列表
    * */
    fun getList() {
        NetUtil.getPackageLine(symbol, object : HttpCallBack<BaseResponse<ArrayList<GetAllLine>>>{
            override fun onResponse(response: BaseResponse<ArrayList<GetAllLine>>?) {
                response ?: return
                // The status code is compared as a string. Any other code shows the server message
                // and leaves the list as it was.
                if (response.code == "200"){
                    swichLineAdapter.setNewInstance(response.data)
                    return
                }
                ToastUtils.show(response.message)
            }

            override fun onFailure(code: Int, message: String?) {
                ToastUtils.show("获取线路列表$message")
            }
        })
    }

}
