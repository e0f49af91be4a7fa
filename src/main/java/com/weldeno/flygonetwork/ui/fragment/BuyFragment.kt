/*
 * Shows the purchase page: three tabs choose a package size (Commont.SYMBOL1 for common, SYMBOL2
 * for advanved, SYMBOL4 for special), and a two-column grid lists that size's packages under a
 * header of support rows. initData runs once the view exists and the fragment is visible; it
 * fetches every package and sorts each into one of three lists by its size. buy() then copies the
 * list matching symbol into listData, which is the same instance the adapter holds, and
 * getSupportInfo fills the header for that size. Tapping a package marks it selected and opens
 * OrderSwichActivity with its id, price, name and size.
 */
package com.weldeno.flygonetwork.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.obribex.adapter.DecorAdapter
import com.obribex.adapter.divider.GridBuilder
import com.weldeno.flygonetwork.Application
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.BuyRegionBean
import com.weldeno.flygonetwork.bean.responseBean.BuySupportBean
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.inter.OnReclerViewClickListener
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.activity.HistoryOrderActivity
import com.weldeno.flygonetwork.ui.activity.OrderSwichActivity
import com.weldeno.flygonetwork.ui.adapter.BuyAdapter
import com.weldeno.flygonetwork.utils.AppUtils
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils

import java.util.ArrayList

import unnamed.ViewColorUtils

/**
 * 购买
 */
class BuyFragment : BaseFragment() {
    var TAG: String = "BuyFragment"

    lateinit var common: TextView
    lateinit var advanved: TextView
    lateinit var special: TextView

    /**
     * The selected size; SYMBOL1 matches the common tab, which is highlighted at start.
     */
    var symbol: String = Commont.SYMBOL1;

    /**
     * True only between onViewCreated and onDestroyView, so initData never touches views that do
     * not exist.
     */
    var isCreatView: Boolean = false

    /**
     * Created once in onViewCreated and handed to BuyAdapter; buy() refills this same list in
     * place, so assigning a new list here would leave the adapter showing the old one.
     */
    var listData: ArrayList<BuyRegionBean>? = null
    lateinit var buyAdapter: BuyAdapter
    lateinit var decorAdapter: DecorAdapter
    lateinit var headerLinear: LinearLayout
    lateinit var headerTitle: TextView
    lateinit var recycleView: RecyclerView
    lateinit var emptyHit: TextView

    /**
     * Per-size buckets, recreated and refilled by each initData call; the tab handlers expect
     * initData to have created them first.
     */
    var advanceableList: ArrayList<BuyRegionBean>? = null
    var commonList: ArrayList<BuyRegionBean>? = null
    var specialList: ArrayList<BuyRegionBean>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_home_buy, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCreatView = true
        val titleView: TextView = view.findViewById(R.id.comm_title)
        val backView: ImageView = view.findViewById(R.id.back)
        backView.visibility = View.GONE
        val rightText: TextView = view.findViewById(R.id.right_text)
        advanved = view.findViewById(R.id.advanved)
        special = view.findViewById(R.id.special)
        common = view.findViewById(R.id.common)
        emptyHit = view.findViewById(R.id.empty_hit)

        rightText.text = LanguageUtils.getLanguageString(R.string.app_buy_hist_order)
        rightText.setOnClickListener{
            startActivity(Intent(activity, HistoryOrderActivity::class.java))
        }
        titleView.text = LanguageUtils.getLanguageString(R.string.home_buy)
        val appColor: Int = ContextCompat.getColor(Application.application, R.color.color_4270fe)
        val transparent: Int =
            ContextCompat.getColor(Application.application, R.color.transparent)
        val white: Int = ContextCompat.getColor(Application.application, R.color.white)
        val dimenDp: Float =
            ViewLayoutUtils.getDimensionDp(Application.application, R.dimen.dp_16).toFloat()
        // Eight radii, two per corner: leftArray is nonzero in the first and last pairs and
        // rightArray in the middle two, so the outer tabs get rounded outer edges while common is
        // drawn with radius 0.
        val leftArray = floatArrayOf(
            dimenDp, dimenDp, 0f, 0f, 0f, 0f,
            dimenDp, dimenDp
        )
        val rightArray = floatArrayOf(
            0f, 0f, dimenDp, dimenDp, dimenDp, dimenDp,
            0f, 0f
        )
        // Initial look matches symbol: common is filled with the app colour and white text, the
        // other two are outlined.
        advanved.setTextColor(appColor)
        common.setTextColor(white)
        special.setTextColor(appColor)
        ViewColorUtils.setShapeSolidBg(common, appColor, 0)
        ViewColorUtils.setShapeStoreBg(advanved, transparent, appColor, rightArray)
        ViewColorUtils.setShapeStoreBg(special, transparent, appColor, leftArray)
        // Each tab handler restyles all three tabs, clears the previous selection marks in its
        // list, then reloads grid, header and title.
        special.setOnClickListener {
            advanved.setTextColor(appColor)
            common.setTextColor(appColor)
            special.setTextColor(white)
            ViewColorUtils.setShapeSolidRadii(special, appColor, leftArray)
            ViewColorUtils.setShapeStoreBg(advanved, transparent, appColor, rightArray)
            ViewColorUtils.setShapeStoreBg(common, transparent, appColor, 0)
            // symbol decides which list buy() copies, so it must be set before buy().
            symbol = Commont.SYMBOL4
            specialList!!.forEach{
                it.isSelect = false
            }
            buy()
            getSupportInfo(Commont.SYMBOL4)
            headerTitle.text = LanguageUtils.getLanguageString(R.string.app_buy_preference_combo)
        }
        common.setOnClickListener {
            advanved.setTextColor(appColor)
            common.setTextColor(white)
            special.setTextColor(appColor)
            ViewColorUtils.setShapeSolidBg(common, appColor, 0)
            ViewColorUtils.setShapeStoreBg(advanved, transparent, appColor, rightArray)
            ViewColorUtils.setShapeStoreBg(special, transparent, appColor, leftArray)
            symbol = Commont.SYMBOL1
            commonList!!.forEach{
                it.isSelect = false
            }
            buy()
            getSupportInfo(Commont.SYMBOL1)
            headerTitle.text = LanguageUtils.getLanguageString(R.string.app_buy_standard_combo)
        }
        advanved.setOnClickListener {
            switchAdvanved()
        }

        recycleView = view.findViewById(R.id.recyclerView)
        // Two columns with a 20-unit gap between cells and no gap at the outer edges.
        recycleView.layoutManager = GridLayoutManager(Application.application, 2)
        recycleView.addItemDecoration(
            GridBuilder(Application.application)
                .setSpace(20f)
                .setIncludeEdge(false)
                .build()
        )

        listData = ArrayList();
        buyAdapter = BuyAdapter(listData!!)
        decorAdapter = DecorAdapter(buyAdapter)
        val headerView: View = LayoutInflater.from(Application.application)
            .inflate(R.layout.buy_header_item, recycleView, false)
        headerLinear = headerView.findViewById(R.id.header_linear)
        headerTitle = headerView.findViewById(R.id.header_title)
        // The header holds headerLinear and headerTitle, which getSupportInfo and the tab handlers
        // rewrite.
        decorAdapter.addHeaderView(headerView)
        recycleView.adapter = decorAdapter
        buyAdapter.setOnReclerViewClickListener1 (object :
            OnReclerViewClickListener {
            override fun onClick(position: Int) {
                // Click positions count the header rows, so with the one header added above,
                // position 1 maps to listData[0].
                var buyRegionBean = listData?.get(position - decorAdapter.headerCount)
                buyRegionBean?.isSelect = true
                // Redraws the grid so the selected mark shows before the order screen opens; the
                // mark stays until its tab is chosen again.
                buyAdapter.notifyDataSetChanged()
                val intent = Intent(activity, OrderSwichActivity::class.java)
                if (buyRegionBean != null) {
                    intent.putExtra("id",buyRegionBean.id)
                    intent.putExtra("price",buyRegionBean.discountPrice)
                    intent.putExtra("name",buyRegionBean.name)
                    // The package's size is sent under the key "symbol".
                    intent.putExtra("symbol",buyRegionBean.size)
                    Log.e(TAG, "pricePackageId==" + buyRegionBean.id + "   price==" + buyRegionBean.discountPrice +  "   name==" + buyRegionBean.name +  "   symbol==" + buyRegionBean.size)

                    startActivity(intent)
                }
            }

            override fun onLongClick(position: Int) {
            }
        })

        // Loads only if the fragment is already visible; otherwise setUserVisibleHint triggers the
        // load later.
        initData();
    }
    /**
     * Selects the advanced tab the same way the common and special handlers select theirs:
     * advanved gets the filled right-rounded shape, the others are outlined, symbol becomes
     * SYMBOL2, old selection marks are cleared in advanceableList, and the grid, the support
     * header and the title are reloaded.
     */
    fun switchAdvanved(){
        val appColor: Int = ContextCompat.getColor(Application.application, R.color.color_4270fe)
        val transparent: Int =
            ContextCompat.getColor(Application.application, R.color.transparent)
        val white: Int = ContextCompat.getColor(Application.application, R.color.white)
        val dimenDp: Float =
            ViewLayoutUtils.getDimensionDp(Application.application, R.dimen.dp_16).toFloat()
        val leftArray = floatArrayOf(
            dimenDp, dimenDp, 0f, 0f, 0f, 0f,
            dimenDp, dimenDp
        )
        val rightArray = floatArrayOf(
            0f, 0f, dimenDp, dimenDp, dimenDp, dimenDp,
            0f, 0f
        )
        advanved.setTextColor(white)
        common.setTextColor(appColor)
        special.setTextColor(appColor)
        ViewColorUtils.setShapeSolidRadii(advanved, appColor, rightArray)
        ViewColorUtils.setShapeStoreBg(special, transparent, appColor, leftArray)
        ViewColorUtils.setShapeStoreBg(common, transparent, appColor, 0)
        symbol = Commont.SYMBOL2
        advanceableList!!.forEach{
            it.isSelect = false
        }
        buy()
        getSupportInfo(Commont.SYMBOL2)
        headerTitle.text = LanguageUtils.getLanguageString(R.string.app_buy_advanced_combo)
    }

    fun initData() {
        // Both a built view and visibility are needed; each time this passes, the three lists are
        // replaced by empty ones and the packages are fetched again, so earlier results are never
        // mixed in.
        if (userVisibleHint && isCreatView) {

            advanceableList = ArrayList();
            commonList = ArrayList();
            specialList = ArrayList();

            showProgress()
            NetUtil.getCombo(object :
                HttpCallBack<BaseResponse<ArrayList<BuyRegionBean>>> {
                override fun onResponse(baseResponse: BaseResponse<ArrayList<BuyRegionBean>>) {
                    dismissProgress()
                    // The code is compared as the string "200"; any other code only shows the
                    // message, leaving the fresh lists empty and the grid unchanged.
                    if (!"200".equals(baseResponse.code)) {
                        ToastUtils.show(baseResponse.message)
                        return
                    }
                    if (baseResponse.data != null) {
                        baseResponse.data?.forEach{
                            // Items with an empty size, or a size other than SYMBOL1, SYMBOL2 or
                            // SYMBOL4, are dropped.
                            if (!TextUtils.isEmpty(it.size)){
                                if (TextUtils.equals(it.size,Commont.SYMBOL2)){
                                    advanceableList?.add(it)
                                }
                                else if (TextUtils.equals(it.size,Commont.SYMBOL1)){
                                    commonList?.add(it)
                                }
                                else if (TextUtils.equals(it.size,Commont.SYMBOL4)){
                                    specialList?.add(it)
                                }
                            }
                        }
                        // Shows the selected tab, SYMBOL1 at first, with the support rows of the
                        // same size.
                        buy()
                        // Uses the current symbol, so a reload keeps whichever tab was last
                        // chosen.
                        getSupportInfo(symbol)
                    }
                }

                override fun onFailure(error_code: Int, msg: String) {
                    dismissProgress()
                    ToastUtils.showCenter(msg)
                }

            })
        }
    }

    /**
     * Fetches the support and unsupport rows for one size and rebuilds headerLinear from them;
     * rows are added in reply order, supported ones first.
     */
    fun getSupportInfo(size: String) {
        NetUtil.getSupportInfo(
            size,
            object : HttpCallBack<BaseResponse<BuySupportBean>> {
                override fun onResponse(baseResponse: BaseResponse<BuySupportBean>?) {
                    // A reply that arrives after the page has left its activity is dropped.
                    val activity = activity ?: return
                    // The header is cleared before the code check, so a non-200 reply leaves it
                    // empty rather than showing the previous size's rows.
                    headerLinear.removeAllViews()
                    if (!"200".equals(baseResponse?.code)) {
                        ToastUtils.show("" + baseResponse?.message + "")
                        return
                    }
                    if (baseResponse?.data != null) {
                        val supportList = baseResponse.data.support
                        if (supportList != null) {
                            for (index in supportList.indices) {
                                val content = supportList[index]
                                val textView = TextView(activity)
                                textView.text = content
                                // The pixel value AppUtils.sp2px gives for 4 is passed as the text
                                // size.
                                textView.textSize = AppUtils.sp2px(activity!!, 4f).toFloat()
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.black
                                    )
                                )
                                textView.compoundDrawablePadding = AppUtils.dip2px(activity!!, 8)
                                ViewLayoutUtils.setDrawableLeft(textView, R.drawable.icon_done)
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                // The first supported row has no top margin; each later row gets 8
                                // dp above it.
                                if (index != 0) {
                                    params.topMargin = AppUtils.dip2px(activity!!, 8)
                                }
                                textView.layoutParams = params
                                headerLinear.addView(textView)
                            }
                        }

                        //不支持权益点
                        val unSupportList = baseResponse.data.unsupport
                        // Unsupported rows use the close icon and always get the 8 dp top margin,
                        // so the first of them is spaced below the supported rows.
                        if (null != unSupportList) {

                            for (i in unSupportList.indices) {
                                val content = unSupportList[i]
                                val textView = TextView(activity)
                                textView.text = content
                                textView.textSize = AppUtils.sp2px(activity!!, 4f).toFloat()
                                textView.setTextColor(
                                    ContextCompat.getColor(
                                        activity!!,
                                        R.color.black
                                    )
                                )
                                textView.compoundDrawablePadding = AppUtils.dip2px(activity!!, 8)
                                ViewLayoutUtils.setDrawableLeft(textView, R.drawable.icon_close)
                                val params = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                                params.topMargin = AppUtils.dip2px(activity!!, 8)
                                textView.layoutParams = params
                                headerLinear.addView(textView)
                            }
                        }
                    }
                }

                override fun onFailure(error_code: Int, msg: String?) {
                    // On failure only a toast is shown; the header keeps whatever rows it already
                    // had.
                    ToastUtils.show("获取套餐描述信息" + msg + "")
                }
            })
    }
    /**
     * Rebuilds the grid from the bucket named by symbol: listData is cleared, the matching list is
     * appended, and the adapter is told to redraw; a symbol matching none of the three leaves the
     * grid empty.
     */
    fun buy(){
        listData?.clear()
        if (TextUtils.equals(Commont.SYMBOL2,symbol)) {
            emptyHit.visibility = View.GONE
            listData?.addAll(advanceableList!!)
        }
        else if (TextUtils.equals(Commont.SYMBOL1,symbol)) {
            emptyHit.visibility = View.GONE
            listData?.addAll(commonList!!)
        }
        else if (TextUtils.equals(Commont.SYMBOL4,symbol)){

            // The empty hint is shown only for the special tab when it has no packages; the other
            // two tabs hide it.
            if (specialList!!.isEmpty()){
                emptyHit.visibility = View.VISIBLE
            }
            listData?.addAll(specialList!!)
        }
        buyAdapter.notifyDataSetChanged()
    }

    /**
     * Every switch to visible reloads the packages through initData, which does nothing until the
     * view has been created.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
      if (isVisibleToUser) {
            initData()
        }


    }

    override fun onDestroyView() {
        // Cleared before the views go away, so a later visibility change cannot start a load that
        // writes to them.
        this.isCreatView = false
        super.onDestroyView()
    }
}
