/*
 * Runs the home screen of a VPN client. It watches the host MainActivity's serviceStatus to switch
 * the connect button's image, enabled state and status text. isDeadLine fetches account data
 * through NetUtil.getVpnMessage and stores it in fields the connect tap reads later: deadline,
 * tokeIsValid, nodeAccountDTOList and deadLineTime. A tap therefore acts on the result of the last
 * getVpnState or isDeadLine call. Connecting asks every node through NetUtil.deviceInfo and starts
 * the service on the first OK reply. The screen also checks for app updates against a base URL
 * picked at random from a list, trying other entries when a request fails, and after Started it
 * reports whether the network can be reached through NetUtil.connect.
 */
package com.weldeno.flygonetwork.ui.fragment

import android.app.backup.BackupManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.SpannableString
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.DeviceInfo
import com.weldeno.flygonetwork.bean.responseBean.Rolling
import com.weldeno.flygonetwork.bean.responseBean.UpDataApp
import com.weldeno.flygonetwork.bean.responseBean.VpnConnMessage
import com.weldeno.flygonetwork.bg.BoxService
import com.weldeno.flygonetwork.constant.Status
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.net.OkhttpUtil
import com.weldeno.flygonetwork.network.request.RequestCallback
import com.weldeno.flygonetwork.network.request.RequestHelper
import com.weldeno.flygonetwork.ui.activity.ChangeLineActivity
import com.weldeno.flygonetwork.ui.activity.HomeLeftActivity
import com.weldeno.flygonetwork.ui.activity.MainActivity
import com.weldeno.flygonetwork.ui.activity.ReferrerCodeActivity
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.DateUtils
import com.weldeno.flygonetwork.utils.GlideUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.NetWorkUtils
import com.weldeno.flygonetwork.utils.StringUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.UserModel
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import com.weldeno.flygonetwork.utils.confirmHandle

import java.text.ParseException
import java.util.LinkedHashMap
import java.util.Random

import org.jetbrains.anko.internals.AnkoInternals

import unnamed.ViewColorUtils

class HomeFragment : BaseFragment() {
    private lateinit var advText: TextView
    /**
     * Nullable, unlike the lateinit views, and used only for the button that opens
     * HomeLeftActivity.
     */
    var home_menu: ImageView? = null
    private lateinit var connectStatu: TextView
    /**
     * Stops the first onResume after the view is created from calling getVpnState, because
     * onViewCreated may already have made that request. Later resumes do refresh the state. The
     * first resume is skipped even when onViewCreated made no request because userVisibleHint was
     * false.
     */
    private var isOnResumeRequest = false
    private lateinit var countryIcon: ImageView
    private lateinit var countryName: TextView
    private lateinit var selectCountBg: View
    private lateinit var homeMarqueeBg: View
    lateinit var deadLineDateText: TextView
    /**
     * Casts the host on every read. It is null before attach or after detach, and any host that is
     * not a MainActivity makes the cast throw.
     */
    private val activity get() = super.getActivity() as MainActivity?
    private lateinit var selectCountBgGroup: Group
    private lateinit var connectFab: ImageView
    /**
     * Set by isDeadLine from a 200 reply that has serveAccountDTO. While it is null, addDeviceId
     * does nothing, so a tap cannot connect.
     */
    var nodeAccountDTOList: List<VpnConnMessage.ServeAccountDTOBean.NodeAccountDTOBean>? = null
    private var packageInfo: PackageInfo? = null
    /**
     * Copied from Task.engine() in onViewCreated. getUpDataUrl picks candidates from it and the
     * upDataApp failure path compares its size with positions.
     */
    var baseUpDataUrlList: List<String>? = null
    var isCreatView = false
    /**
     * Installed version code, compared with the server's minimumVersion in upDataApp.
     */
    private var nativeVversionCode: Int = 0
    var tokeIsValid = true
    var combo_hit: TextView? = null
    var bottom_bg: View? =null

    /**
     * Bound to the looper of the thread that builds the fragment. It carries the one-second button
     * re-enable, the delayed probe and the delayed recheck after a failed connect. onDestroy
     * clears all of them.
     */
    var handler: Handler = Handler(Looper.myLooper()!!)
    var TAG = "HomeFragment"
    /**
     * Account state read by the connect tap and getVpnState. A 200 reply sets it to 0 and raises
     * it to 1 only when serviceFlag is "1". Failure code 501 sets 0, code 508 leaves it unchanged,
     * any other failure sets 2, and a thrown exception sets 1. Values 1 and 2 allow connecting; 0
     * only allows stopping and shows the purchase dialog. For example, a 200 reply with
     * serviceFlag "0" leaves 0, so a tap while Stopped opens the dialog.
     */
    var deadline = 1
    /**
     * Deadline string from userDTO, parsed with DateUtils.sdf. It is cleared on every 200 reply so
     * a missing value shows no date.
     */
    var deadLineTime = ""
    /**
     * Indices of baseUpDataUrlList already tried in the current round of update checks, so
     * getUpDataUrl never picks the same one twice.
     */
    val positions = ArrayList<Int>()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_home, container, false)
    }

    /**
     * Everything runs inside activity?.let, so without a MainActivity host no views are bound and
     * no listeners are set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
            activity?.let {
                // The observer is tied to viewLifecycleOwner, so it stops when the view is
                // destroyed, even if the fragment itself lives on.
                it.serviceStatus.observe(viewLifecycleOwner, Observer {status ->
                    when (status) {
                        Status.Stopped -> {
                            // Keeps the disconnect animation on screen for at least 1500 ms after
                            // the stop tap. For example, if Stopped arrives 400 ms after stopTime,
                            // the reset runs 1100 ms later. When stopTime is 0 or long past,
                            // elapsed exceeds 1500 and the delay is clamped to 0.
                            val elapsed = System.currentTimeMillis() - stopTime
                            connectFab.postDelayed({
                                connectFab.setImageResource(R.drawable.home_start)
                                connectFab.isEnabled = true
                                // Runs after the button is enabled, so changeSwitch disables it
                                // again for one second before taps are accepted.
                                changeSwitch(false)
                                connectStatu.text= LanguageUtils.getLanguageString(R.string.disconnected_text)
                                connectStatu.isSelected=false
                            }, (1500 - elapsed).coerceAtLeast(0L))
                        }
                        Status.Starting -> {
                            // Blocks taps while the service comes up, and the click handler also
                            // ignores Starting.
                            connectFab.isEnabled = false
                            connectFab.setImageResource(R.drawable.home_start)
                            connectStatu.text=  LanguageUtils.getLanguageString(R.string.disconnected_text)
                            connectStatu.isSelected=false
                        }
                        Status.Started -> {
                            connectFab.setEnabled(true)
                            // Plays the success GIF once, then swaps in the static connected icon.
                            GlideUtils.loadOneTimeGif(R.drawable.gif_connect_success, connectFab) {
                                connectFab.setImageResource(R.drawable.home_connect)
                            }
                            connectStatu.text= LanguageUtils.getLanguageString(R.string.connected_text)
                            connectStatu.isSelected=true
                            changeSwitch(true)
                            // Reports reachability to the server once per Started event.
                            testConnect()

                        }
                        Status.Stopping -> {
                            connectFab.isEnabled = false
                        }
                    }
                })

            home_menu = view.findViewById(R.id.home_menu)
            combo_hit = view.findViewById(R.id.combo_hit)
            bottom_bg = view.findViewById(R.id.bottom_bg)
            isCreatView = true
            Log.e(TAG, "onCreate")
            baseUpDataUrlList = Task.engine().upDateBaseUrlList
            val upDateBaseUrl = Task.engine().upDateBaseUrl
            // With no stored update base URL, a fresh random pick starts. Otherwise the stored URL
            // is checked first, and its failure falls back to random picks from the list.
            if (TextUtils.isEmpty(upDateBaseUrl)) {
                // A new view starts a new round, so indices tried by an earlier view count again.
                positions.clear()
                getUpDataUrl()
            } else {
                upDataApp(upDateBaseUrl!!)
            }
            // Lifts StrictMode checks on the calling thread for the rest of its life, so blocking
            // disk or network work there is no longer flagged.
            StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())
            home_menu?.setOnClickListener {
                startActivity(Intent(activity, HomeLeftActivity::class.java))
            }
            connectStatu = view.findViewById(R.id.connect_statu)
            countryIcon = view.findViewById(R.id.country_icon)
            countryName = view.findViewById(R.id.country_name)
            selectCountBg = view.findViewById(R.id.select_count_bg)
            homeMarqueeBg = view.findViewById(R.id.home_marquee_bg)
            val context: Context = requireActivity()
            // Converts the two dimension resources to the radii used for the rounded white
            // backgrounds below.
            val cornersRadius: Int = ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_15)
            val selectCountBgRadius: Int = ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_180)
            ViewColorUtils.setShapeSolidBg(homeMarqueeBg, ContextCompat.getColor(requireActivity(), R.color.white), cornersRadius)
            ViewColorUtils.setShapeSolidBg(bottom_bg!!, ContextCompat.getColor(requireActivity(), R.color.white), cornersRadius)
            ViewColorUtils.setShapeSolidBg(selectCountBg!!, ContextCompat.getColor(requireActivity(), R.color.white), selectCountBgRadius)

            advText = view.findViewById(R.id.test)
            // A marquee TextView scrolls only while it is selected or focused.
            advText!!.setSelected(true)
            selectCountBgGroup = view.findViewById(R.id.select_count_bg_group)
            val home_share: ImageView = view.findViewById(R.id.home_share)
            connectFab = view.findViewById(R.id.connectFab)
            Log.e(TAG, "deadline1:" + deadline)
            deadLineDateText = view.findViewById(R.id.deadline_date)


            home_share.setOnClickListener {

                startActivity(Intent(activity, ReferrerCodeActivity::class.java))
            }
            // Opens the buy screen. setDeadLineDateText enables this text, while isDeadLine
            // disables it when it shows a date, so the tap only acts in the disabled-plan state.
            deadLineDateText.setOnClickListener {
                if (activity is MainActivity) {
                    (activity as MainActivity).switchBuyFragment()
                }
            }
            selectCountBg.setOnClickListener {
                startActivity(Intent(activity, ChangeLineActivity::class.java))
            }

            // Checks run in order: network, token, login, then plan state. The network check is
            // skipped while Started, so a user can still stop the service with no connection.
            connectFab.setOnClickListener {
                if (activity!!.serviceStatus.value != Status.Started && !NetWorkUtils.isNetWorkAvailable(requireContext())) {
                    ToastUtils.showCenter(LanguageUtils.getLanguageString(R.string.network_noconnect))
                    return@setOnClickListener
                }
                // Only a 508 failure from getVpnMessage sets it false, and a 200 response sets it
                // back. While false, a tap clears the session, stops a running service and opens
                // login.
                if (!tokeIsValid) {
                    ToastUtils.showCenter(LanguageUtils.getLanguageString(R.string.login_disabled))
                    Task.engine().clear()
                    if (activity!!.serviceStatus.value == Status.Started) {
                        loadGif(2)
                        stopTime = System.currentTimeMillis()
                        BoxService.stop()
                    }
                    activity!!.startLoginActivity()
                    return@setOnClickListener
                }
                if (isLogin) {
                    Log.e(TAG, "deadline2:" + deadline + "      " + activity!!.serviceStatus.value)
                    // 2 means the account query failed, which still lets the user try. 1 is a
                    // valid plan or a thrown exception.
                    if (deadline == 1 || deadline == 2) {
                        when (activity!!.serviceStatus.value) {
                            Status.Started -> {
                                loadGif(2)
                                stopTime = System.currentTimeMillis()
                                BoxService.stop()
                            }
                            Status.Stopped -> {
                                // Starting goes through the node check in addDeviceId rather than
                                // calling startService directly.
                                addDeviceId()
                            }
                            // Taps during transitions, or before any status has been posted, are
                            // ignored.
                            Status.Starting, Status.Stopping, null -> return@setOnClickListener
                        }
                    } else {
                        when (activity!!.serviceStatus.value) {
                            Status.Started -> {
                                loadGif(2)
                                stopTime = System.currentTimeMillis()
                                BoxService.stop()
                            }
                            else -> showDailog()
                        }
                    }
                } else {
                    Log.e(TAG, "deadline3:" + deadline)
                    activity!!.startLoginActivity()
                }

            }
            // Makes the first account query when the fragment is visible and its view has just
            // been built.
            if (userVisibleHint && isCreatView) {
                isOnResumeRequest = false
                getVpnState()
            }
            }

    }
    /**
     * Codes 0, 1 and 2 map to the connecting, success and disconnect GIFs; any other code does
     * nothing. skipMemoryCache makes Glide decode each GIF again instead of reusing a cached copy.
     */
    private fun loadGif(status: Int) {
        Log.e(TAG, "status==" + status)
        when (status) {
            0 -> Glide.with(requireActivity()).asGif().skipMemoryCache(true).load(R.drawable.gif_connecting).into(connectFab!!)
            1 -> Glide.with(requireActivity()).asGif().skipMemoryCache(true).load(R.drawable.gif_connect_success).into(connectFab!!)
            2 -> Glide.with(requireActivity()).asGif().skipMemoryCache(true).load(R.drawable.gif_disconnect).into(connectFab!!)
        }
    }

    /**
     * When logged out, it hides the deadline text and stops a running service. When logged in, it
     * refreshes the account through isDeadLine, and if that leaves deadline at 0 it shows the
     * disabled-plan text and stops a running service. A 501 failure therefore also stops the
     * service, while other failures leave it running.
     */
    fun getVpnState() {
        Log.e(TAG, "getVpnState" + "  getUserVisibleHint==" + userVisibleHint + "    isCreatView==" + isCreatView)

        if (!isLogin) {
            deadLineDateText.visibility = View.INVISIBLE
            deadLineDateText.text = ""
            Log.e(TAG, "no login")
            if (activity?.serviceStatus?.value == Status.Started) BoxService.stop()
        } else {
            Log.e(TAG, "is  login")
            isDeadLine {
                if (deadline == 0) {
                    setDeadLineDateText()
                    Log.e(TAG, "isDeadline")
                    val status1 = activity?.serviceStatus?.value
                    if (status1 == Status.Started) BoxService.stop()
                }

            }
        }
    }

    /**
     * Colours and underlines the last two characters of the localized combo_disabled string. For a
     * 10-character string the span covers indices 8 to 10. It also enables the view so a tap opens
     * the buy fragment.
     */
    private fun setDeadLineDateText() {
        val deadTimeStr = LanguageUtils.getLanguageString(R.string.combo_disabled)
        val length = deadTimeStr.length
        val color = ContextCompat.getColor(mActivity, R.color.color_4270FE)
        val firstIndex = length - 2
        val lastIndex = firstIndex + 2
        val spannableString: SpannableString = StringUtils.setSpanColorAndUnLine(
            deadTimeStr, firstIndex, lastIndex, color, firstIndex, lastIndex
        )
        deadLineDateText.visibility = View.VISIBLE
        deadLineDateText.text = spannableString
        deadLineDateText.isEnabled = true
        deadLineDateText.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.color_999999)
        )

    }


    /**
     * Set just before each BoxService.stop so the Stopped observer can work out how long the
     * disconnect animation has already played.
     */
    var stopTime = 0L

    /**
     * Calls run exactly once on every path: after a reply, after a failure, or after an exception
     * thrown while starting the request. Callers use it as the point where deadline, tokeIsValid
     * and nodeAccountDTOList are current. A non-200 reply leaves deadline at its previous value.
     */
    fun isDeadLine(run: Runnable) {
        try {
            NetUtil.getVpnMessage(object : HttpCallBack<BaseResponse<VpnConnMessage>?> {
                override fun onResponse(baseResponse: BaseResponse<VpnConnMessage>?) {
                    // Hides the region group and plan hint first. Only a non-empty country from a
                    // 200 reply shows the group again, so errors leave it hidden.
                    selectCountBgGroup.visibility = View.INVISIBLE
                    combo_hit?.visibility = View.GONE
                    if (baseResponse!!.code == "200") {
                        deadline = 0
                        tokeIsValid = true
                        deadLineTime= ""
                        val data = baseResponse.data
                        UserModel.saveVpnInfo(data)
                        if (data.regionConfigDTO != null) {
                            val country = data.regionConfigDTO.country

                            if (!TextUtils.isEmpty(country)) {
                                countryName.text= "$country-" + data.regionConfigDTO.location
                                // Matches the server's country against localized names, so a match
                                // depends on the app language. An unmatched country maps to 0,
                                // which leaves the icon view with no image.
                                val icon: Int =
                                    if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.america))) {
                                        R.drawable.icon_america
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.australian))) {
                                        R.drawable.icon_australian
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.russia))) {
                                        R.drawable.icon_russia
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.hanguo))) {
                                        R.drawable.icon_hanguo
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.canida))) {
                                        R.drawable.icon_canida
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.jpan))) {
                                        R.drawable.icon_jpan
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.swit))) {
                                        R.drawable.icon_swit
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.taiwan))) {
                                        R.drawable.icon_taiwan
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.taiguo))) {
                                        R.drawable.icon_taiguo
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.xingjiapo))) {
                                        R.drawable.icon_xingjiapo
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.xianggang))) {
                                        R.drawable.icon_xianggang
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.english))) {
                                        R.drawable.icon_english
                                    } else if (TextUtils.equals(country, LanguageUtils.getLanguageString(R.string.chain))) {
                                        R.drawable.icon_chain
                                    } else {
                                        0
                                    }
                                countryIcon.setImageResource(icon!!)
                                selectCountBgGroup.visibility = View.VISIBLE
                            }
                        }
                        // Starts empty, so a reply without userDTO keeps deadline at 0.
                        var serviceFlag = ""
                        if (data.serveAccountDTO != null) {
                            nodeAccountDTOList = data.serveAccountDTO.nodeAccountDTOList
                            if (data.serveAccountDTO.userDTO != null) {

                                val userDTO = data.serveAccountDTO.userDTO
                                serviceFlag = userDTO.serviceFlag
                                deadLineTime = userDTO.deadline
                                val userModel = UserModel.getUserInfo()
                                userModel.nodeSize = userDTO.nodeSize
                                userModel.serviceFlag = userDTO.serviceFlag
                                UserModel.saveUserModel(userModel)
                            }
                            // Stores the pay type even when userDTO is absent.
                            Task.engine().payType = data.serveAccountDTO.androidpayType1


                        }
                        if (!TextUtils.isEmpty(deadLineTime)) {
                            if (TextUtils.equals(UserModel.getUserInfo().nodeSize,"3")) {
                                combo_hit?.visibility = View.GONE
                            }
                            // Compares the parsed time with the current clock. A date in the
                            // future shows secondToTime(d) plus the expiry suffix; a date now or
                            // in the past shows the expired text. The text is disabled either way,
                            // so tapping it does nothing.
                            var d: Long = 0
                            try {
                                // An unparsable or missing deadline leaves d at 0, so, like a past
                                // deadline, it shows the expired text below.
                                d = DateUtils.sdf.parse(deadLineTime)?.time ?: 0
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            }
                            Log.e(TAG, "试用版  $d 到期")
                            deadLineDateText.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.black)
                            )
                            deadLineDateText.visibility = View.VISIBLE
                            deadLineDateText.isEnabled = false
                            if (d <= System.currentTimeMillis()){
                                deadLineDateText.text = LanguageUtils.getLanguageString(R.string.combo_time_expire)
                            }else{
                                deadLineDateText.text = StringUtils.secondToTime(d) + LanguageUtils.getLanguageString(R.string.time_expire)
                            }
                        }
                        Log.e(TAG, "deadLineTime" + deadLineTime)
                        // Only the exact string "1" turns connecting back on.
                        if (TextUtils.equals(serviceFlag, "1")) {
                            deadline = 1
                        }
                    } else {
                        if (baseResponse.code == "999.401") {
                            // A 999.401 code also clears the login, so later isLogin checks fail
                            // and a tap opens login.
                            UserModel.exitLogin()
                        }
                        ToastUtils.show(baseResponse.message)
                    }
                    run.run()
                }

                override fun onFailure(code: Int, message: String) {
                    // Maps transport or server failure codes onto the shared state. For example, a
                    // failure with code 404 sets deadline to 2, so the next tap still tries the
                    // nodes.
                    when (code) {
                        501 -> deadline = 0

                        508 -> tokeIsValid = false

                        else -> deadline = 2
                    }

                    Log.e(TAG, "返回失败deadline==" + deadline + ",code:" + code + ",msg:" + message)
                    run.run()

                }
            })

        } catch (e: Exception) {
            // Treats an exception thrown while starting the request as a valid plan, so the
            // connect tap is not blocked.
            deadline = 1
            Log.e(TAG, "isDeadLine", e)
            run.run()
        }
    }

    /**
     * Shows a one-button dialog. Confirming dismisses it and starts MainActivity with the extra
     * ext = buy.
     */
    private fun showDailog() {
        childFragmentManager.confirmHandle(
            LanguageUtils.getLanguageString(R.string.combo_time_expire_buy_use),
            rightText = LanguageUtils.getLanguageString(R.string.i_know),
            isOneButton = true) {
            it.dismiss()
            if (activity != null) {
                AnkoInternals.internalStartActivity(activity!!, MainActivity::class.java,
                    arrayOf("ext" to "buy"))
            }
        }

    }

    /**
     * Sends one deviceInfo request per node at the same time, after switching the button to the
     * connecting GIF and disabling it. Any OK reply starts the service unless a status is missing
     * or already Started or Starting. failed counts both non-OK replies and transport failures.
     * For example, with three nodes where two fail and one replies OK, the service starts and
     * failed stops at 2. If all three fail, failed reaches 3 and connectUpLoad runs once.
     */
    private fun addDeviceId() {
        val nodeBeans = nodeAccountDTOList
        if (nodeBeans != null) {
            loadGif(0)
            connectFab.isEnabled = false
            connectStatu.setText(R.string.disconnected_text)
            connectStatu.isSelected = false
            var failed = 0
            for (a in nodeBeans.indices) {
                val nodeBean = nodeBeans[a]
                NetUtil.deviceInfo(
                    nodeBean.nodeIp,
                    nodeBean.account,
                    nodeBean.password,
                    object : HttpCallBack<DeviceInfo?> {
                        override fun onResponse(response: DeviceInfo?) {
                            if (TextUtils.equals(response!!.result, "OK")) {
                                if (activity?.serviceStatus?.value != null && activity?.serviceStatus?.value != Status.Started
                                    && activity?.serviceStatus?.value != Status.Starting
                                ) activity?.startService()
                            } else if (++failed == nodeBeans.size) {
                                connectUpLoad()
                            }
                        }

                        override fun onFailure(code: Int, msg: String) {
                            // The UI is reset and the failure reported once every node has
                            // failed or refused.
                            if (++failed == nodeBeans.size) {
                                connectUpLoad()
                            }
                        }
                    })
            }
        }
    }


    /**
     * True only when both the stored token and the account are non-empty. It is recomputed on
     * every read.
     */
    val isLogin: Boolean
        get() {
            val userToken = Task.engine().userToken
            val account = Task.engine().account
            return !TextUtils.isEmpty(userToken) && !TextUtils.isEmpty(account)
        }

    /**
     * Debounces the button: if it is enabled, it turns it off for 1000 ms through handler. If it
     * is already disabled, nothing happens.
     */
    private fun changeSwitch(enable: Boolean) {
        if (connectFab!!.isEnabled) {
            connectFab!!.isEnabled = false
            handler!!.postDelayed({ connectFab!!.setEnabled(true) }, 1000)
        }
    }

    /**
     * Refreshes the remote config and the scrolling banner on every resume. The banner shows only
     * the first entry, passed through StringUtils.isEmpty. A failed or empty reply leaves the old
     * text.
     */
    override fun onResume() {
        super.onResume()
        Log.e(TAG, "HomeFragmentResume")
        if (isOnResumeRequest) {
            getVpnState()
        } else {
            isOnResumeRequest = true
        }
        activity?.getConfig()
        NetUtil.rolling(object : HttpCallBack<BaseResponse<MutableList<Rolling?>?>?> {
            override fun onResponse(response: BaseResponse<MutableList<Rolling?>?>?) {
                if (response != null) {
                    val rollings = response.data
                    if (rollings != null && !rollings.isEmpty()) {
                        val rolling = rollings[0]
                        advText!!.text = StringUtils.isEmpty(rolling!!.messageContent)
                    }
                }
            }

            override fun onFailure(code: Int, msg: String) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Tells the Android backup service that app data has changed. Then it drops every pending
        // handler callback so delayed UI work does not run after destruction.
        BackupManager(requireContext()).dataChanged()
        handler?.removeCallbacksAndMessages(null)
    }

    /**
     * Points update requests at baseUrl and sets a short timeout of 3 while probing; a 200 reply
     * raises it to 10. A non-200 reply neither retries nor resets the timeout. An installed
     * version below minimumVersion shows a non-cancelable dialog whose button opens upgradeUrl.
     */
    private fun upDataApp(baseUrl: String) {
        Commont.initUpDataUrl(baseUrl)
        OkhttpUtil.setTimeOut(3)
        val pm = requireActivity().packageManager
        nativeVversionCode = try {
            packageInfo = pm.getPackageInfo(requireActivity().packageName, 0)
            packageInfo!!.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
            packageInfo!!.versionCode
        }
        NetUtil.getUpDataApp(object : HttpCallBack<BaseResponse<UpDataApp>?> {
            override fun onResponse(baseResponse: BaseResponse<UpDataApp>?) {
                if (baseResponse!!.code == "200") {
                    OkhttpUtil.setTimeOut(10)
                    try {
                        val data = baseResponse.data
                        if (!TextUtils.isEmpty(data.minimumVersion)) {
                            val minimumVersionCode = data.minimumVersion.toInt()
                            if (minimumVersionCode > nativeVversionCode) {
                                childFragmentManager.confirmHandle(
                                    LanguageUtils.getLanguageString(R.string.app_version_disabled),
                                    rightText = LanguageUtils.getLanguageString(R.string.immediately_updata),
                                    isOneButton = true,
                                    isCancelable = false) {
                                    try {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data.upgradeUrl)))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                        }
                        val forceUpdateUrlFlag = Task.engine().forceUpdateUrlFlag
                        val serverForceUpdateUrlFlag = data.forceUpdateUrlFlag
                        val forceUpdateUrls = data.forceUpdateUrls
                        // Replaces the stored update URL list only when the server sends a new
                        // non-empty flag with a non-empty list. For example, stored flag a with
                        // server flag b stores b and the new list; a later reply with flag b
                        // changes nothing.
                        if (!TextUtils.isEmpty(serverForceUpdateUrlFlag) &&
                            !TextUtils.equals(serverForceUpdateUrlFlag, forceUpdateUrlFlag) &&
                            forceUpdateUrls != null &&
                            forceUpdateUrls.isNotEmpty()
                        ) {
                            Task.engine().forceUpdateUrlFlag = serverForceUpdateUrlFlag
                            Task.engine().upDateBaseUrlList = forceUpdateUrls
                        }
                        val storedUpdateUrlFlag = Task.engine().upDateUrlFlag
                        val updateUrlFlag = data.updateUrlFlag
                        val updateUrls = data.updateUrls
                        // The same flag comparison guards the main API base URL list, which is
                        // kept separate from the update URL list.
                        if ((!TextUtils.isEmpty(updateUrlFlag)
                                    ) && (!TextUtils.equals(updateUrlFlag, storedUpdateUrlFlag)
                                    ) && (updateUrls != null
                                    ) && (updateUrls.isNotEmpty())
                        ) {
                            Task.engine().upDateUrlFlag = updateUrlFlag
                            Task.engine().baseUrlList = updateUrls
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onFailure(code: Int, message: String) {
                // Retries with another base URL until every index in baseUpDataUrlList has been
                // tried once. positions keeps growing across the retries of one round.
                if (positions.size < baseUpDataUrlList!!.size) {
                    getUpDataUrl()
                }

            }
        })
    }

    /**
     * Draws random indices until it finds one not yet in positions, records it, and checks that
     * URL. For example, with three URLs and positions [0, 2], it keeps drawing until it gets 1.
     * Because nextInt is bounded by the list size, the fallback to index 0 below is never taken.
     */
    private fun getUpDataUrl() {
        val random = Random()
        var i = random.nextInt(baseUpDataUrlList!!.size)
        while (positions.contains(i)) {
            i = random.nextInt(baseUpDataUrlList!!.size)
        }
        positions.add(i)
        val baseUrl = if (i >= baseUpDataUrlList!!.size) {
            baseUpDataUrlList!!.get(0)
        } else {
            baseUpDataUrlList!![i]
        }
        upDataApp(baseUrl)
    }

    /**
     * Waits one second after Started, then sends a probe that counts 200 or 204 as success.
     * Success reports connected with network access and the measured delay. Failure reports
     * connected without access and a fixed delay of 5000. The server's answers to both reports are
     * ignored.
     */
    private fun testConnect() {
        handler.postDelayed({
            val requestCallback = object : RequestCallback() {
                override fun onSuccess(code: Int, response: String) {
                    Log.e("TAGGGG", "222222222")
                    val delayInMillis = System.currentTimeMillis() - start
                    val params: MutableMap<String, Any?> = LinkedHashMap()
                    params["account"] = Task.engine().account
                    params["connected"] = true
                    params["able2AccessNetwork"] = true
                    params["delayInMillis"] = delayInMillis
                    params["deviceType"] = 1
                    NetUtil.connect(params, object : HttpCallBack<String?> {
                        override fun onResponse(s: String?) {
                        }

                        override fun onFailure(code: Int, msg: String?) {
                        }
                    })
                }

                override fun onFailed(code: Int, msg: String) {
                    Log.e("TAGGGG", "33333333    msg==$msg")
                    val params: MutableMap<String, Any?> = LinkedHashMap()
                    params["account"] = Task.engine().account
                    params["connected"] = true
                    params["able2AccessNetwork"] = false
                    params["delayInMillis"] = 5000
                    params["deviceType"] = 1
                    NetUtil.connect(params, object : HttpCallBack<String?> {
                        override fun onResponse(s: String?) {
                        }

                        override fun onFailure(code: Int, msg: String?) {
                        }
                    })
                }

                override fun isRequestOk(code: Int): Boolean {
                    return code == 204 || code == 200
                }

                override fun onFinished() {
                }
            }
            // start time is used to measure the probe delay
            requestCallback.start = System.currentTimeMillis()
            Log.e("TAGGGG", "11111111111111")
            // Uses RequestHelper's get operator with the probe URL and the callback.
            RequestHelper.instance()!!["https://www.google.com/generate_204", requestCallback]
        }, 1000)
    }

    /**
     * Runs once every node has failed. It reports a failed connection, then after 2000 ms it
     * refreshes the account through isDeadLine so the next tap uses the latest node list, resets
     * the button and shows a toast. If the report itself fails, the button is reset at once, with
     * no refresh and no toast.
     */
    private fun connectUpLoad() {
        val params: MutableMap<String, Any?> = LinkedHashMap()
        params["account"] = Task.engine().account
        params["connected"] = false
        params["able2AccessNetwork"] = false
        params["delayInMillis"] = 0
        params["deviceType"] = 1
        NetUtil.connect(params, object : HttpCallBack<String?> {
            override fun onResponse(s: String?) {
                handler!!.postDelayed({
                    isDeadLine {
                        connectFail()
                            //连接不上了
                            ToastUtils.show("当前网络有点小问题，正在为您尝试新线路，请重试")

                    }
                }, 2000)
            }

            override fun onFailure(code: Int, msg: String?) {
                connectFail()
            }
        })
    }

    /**
     * Brings the button back to the disconnected look. changeSwitch then keeps it unusable for one
     * more second.
     */
    private fun connectFail() {
        connectFab.setImageResource(R.drawable.home_start)
        connectFab.setEnabled(true)
        changeSwitch(false)
        connectStatu.text = LanguageUtils.getLanguageString(R.string.disconnected_text)
        connectStatu.isSelected = false
    }
}
