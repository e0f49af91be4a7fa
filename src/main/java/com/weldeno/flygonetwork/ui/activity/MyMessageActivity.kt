/*
 * Shows the message list in a vertical RecyclerView backed by a new MyMessageAdapter. initData is
 * empty, so this screen loads no items itself.
 */
package com.weldeno.flygonetwork.ui.activity

import androidx.recyclerview.widget.LinearLayoutManager

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityMyMessageBinding
import com.weldeno.flygonetwork.ui.adapter.MyMessageAdapter
import com.weldeno.flygonetwork.utils.LanguageUtils

class MyMessageActivity : BaseActivity<ActivityMyMessageBinding>() {

    /**
     * 消息列表adapter
     */
    lateinit var myMessageAdapter: MyMessageAdapter
    override fun getLayout(): Int {
        return R.layout.activity_my_message
    }

    override fun initView() {
        binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_my_message)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // myMessageAdapter is lateinit, so reading it before initView runs throws.
        myMessageAdapter = MyMessageAdapter()
        binding.recyclerView.adapter = myMessageAdapter
    }

    override fun initData() {
    }
}
