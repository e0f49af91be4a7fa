/*
 * Runs a login screen with two modes, chosen by isPhoneLogin. Phone mode hands the number to
 * GetVerificationCodeActivity and waits for its result. Account mode calls NetUtil.login directly.
 * setModeView swaps which input group is visible and moves the login button under that group, so
 * it must run again after every mode change. Either path first requires the agreement checkbox to
 * be ticked. Both paths end in startMainActivity2, which registers the device and then finishes
 * the activity.
 */
package com.weldeno.flygonetwork.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.UserBean
import com.weldeno.flygonetwork.databinding.ActivityLoginBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.dialog.CommonDialog
import com.weldeno.flygonetwork.utils.AppUtils
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.TextViewSpan
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.UserModel
import com.weldeno.flygonetwork.utils.ViewLayoutUtils

import unnamed.ViewColorUtils

class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    override var isNeedLogin = false
    /**
     * Holds the caller's "name" extra. It is passed on to the verification screen and compared
     * with "MyFragment" in startMainActivity2 to decide whether MainActivity is opened.
     */
    var name: String = ""
    lateinit var accountEditText: EditText
    lateinit var phone_number: EditText
    lateinit var login_hint: TextView
    lateinit var login_mode: TextView
    lateinit var edit_bg: View;
    lateinit var line: View;
    lateinit var phone_prefix: TextView
    lateinit var regin_hint: TextView
    lateinit var private_agreement: CheckBox
    /**
     * True means phone mode. The screen starts in phone mode, and only the login_mode click
     * listener flips this flag.
     */
    var isPhoneLogin: Boolean = true
    lateinit var forgetpassword: TextView
    lateinit var passwordEditText: EditText
    lateinit var loginButton: Button
    override fun initData() {
        // If the extra is missing, calling toString on the null String? gives the text "null", not
        // the empty default.
        name = (intent.getStringExtra("name") as String?).toString()
    }

    override fun initView() {
        accountEditText = findViewById(R.id.account)
        phone_number = findViewById(R.id.phone_number);
        login_hint = findViewById(R.id.login_hint)
        login_mode = findViewById(R.id.login_mode)
        edit_bg = findViewById(R.id.edit_bg)
        line = findViewById(R.id.line)
        phone_prefix = findViewById(R.id.phone_prefix)
        regin_hint = findViewById(R.id.regin_hint)
        private_agreement = findViewById(R.id.private_agreement)
        forgetpassword = findViewById(R.id.forgetpassword)
        passwordEditText = findViewById(R.id.password)
        loginButton = findViewById(R.id.loginButton)
        // The !! throws if the localized string comes back null.
        val targetString =
            LanguageUtils.getLanguageString(R.string.app_login_hit_pir)!!
        // Finds two bracketed segments, searching for the second pair after the first closing
        // bracket. For "A《x》B《y》" the positions are 1, 3, 5 and 7, giving spans [1,4) and [5,8).
        // If either bracket is missing, indexOf returns -1 and setSpan throws.
        val targetPosition1 = targetString.indexOf("《", startIndex = 0, ignoreCase = false)
        val targetPosition2 = targetString.indexOf("》", startIndex = 0, ignoreCase = false)
        val targetPosition3 = targetString.indexOf("《", startIndex = targetPosition2, ignoreCase = false)
        val targetPosition4 = targetString.indexOf("》", startIndex = targetPosition2 + 1, ignoreCase = false)
        val spannableString = SpannableStringBuilder(targetString)
        val context: Context = this
        // The end index is the position plus one, so the closing bracket is inside the clickable
        // span.
        spannableString.setSpan(
            TextViewSpan(context, LanguageUtils.getLanguageString(R.string.app_login_hit_protocol), ""),
            targetPosition1,
            targetPosition2 + 1,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            TextViewSpan(context, LanguageUtils.getLanguageString(R.string.app_login_hit_privacy), ""),
            targetPosition3,
            targetPosition4 + 1,
            SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        private_agreement.text = spannableString
        // Without LinkMovementMethod, the clickable spans in the checkbox text would not react to
        // taps.
        private_agreement.movementMethod = LinkMovementMethod.getInstance();
        // This radius is shared by the backgrounds here and by the watchers below, which repaint
        // the button with the same corners.
        val radius = ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_5)
        // The button starts in the light colour; the text watchers switch it to the strong colour
        // once enough characters are typed.
        ViewColorUtils.setShapeSolidBg(loginButton, ContextCompat.getColor(context, R.color.color_dae3ff), radius)
        ViewColorUtils.setShapeStoreBg(
            edit_bg,
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.color_E2E3EA),
            radius
        )
        ViewColorUtils.setShapeStoreBg(
            accountEditText,
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.color_E2E3EA),
            radius
        )
        ViewColorUtils.setShapeStoreBg(
            passwordEditText,
            ContextCompat.getColor(context, R.color.white),
            ContextCompat.getColor(context, R.color.color_E2E3EA),
            radius
        )
        // Applies the initial phone-mode layout before any listener exists. login_mode then shows
        // the label of the other mode, the one a tap switches to.
        setModeView()
        login_mode.text = getString(R.string.login_account)
        // login_hint gets the label of the mode being entered and login_mode the one being left.
        // The flag is flipped before setModeView because setModeView reads the new value.
        login_mode.setOnClickListener {
            if (isPhoneLogin){
                login_hint.text=getString(R.string.login_account)
                login_mode.text=getString(R.string.login_phone)
            }else{
                login_hint.text=getString(R.string.login_phone)
                login_mode.text=getString(R.string.login_account)
            }
            isPhoneLogin=!isPhoneLogin
            setModeView()
        }
        // If the trimmed length is 11 or more, the button gets the strong colour. If it is exactly
        // 10, the button returns to the light colour. Below 10 the colour is left as it was. For
        // example, deleting from 11 to 10 characters dims the button again.
        phone_number.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (phone_number.text.toString().trim().length>=11){
                    ViewColorUtils.setShapeSolidBg(loginButton, ContextCompat.getColor(this@LoginActivity, R.color.color_4270fe), radius)
                }else if (phone_number.text.toString().trim().length>=10){
                    ViewColorUtils.setShapeSolidBg(loginButton, ContextCompat.getColor(this@LoginActivity, R.color.color_dae3ff), radius)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Applies the same 11 and 10 thresholds to the account field, repainting the same login
        // button.
        accountEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (accountEditText.text.toString().trim().length>=11){
                    ViewColorUtils.setShapeSolidBg(loginButton, ContextCompat.getColor(this@LoginActivity, R.color.color_4270fe), radius)
                }else if (accountEditText.text.toString().trim().length>=10){
                    ViewColorUtils.setShapeSolidBg(loginButton, ContextCompat.getColor(this@LoginActivity, R.color.color_dae3ff), radius)
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                passwordEditText.text.toString().trim().length
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // When isShowPassword is true, a tap masks the field and shows the gone_password icon.
        // When it is false, a tap reveals the text and shows show_password. The flag flips after
        // each tap.
        binding.showPassword.setImageResource(R.drawable.show_password)
        binding.showPassword.setOnClickListener {
            if (isShowPassword) {
                passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance();
                binding.showPassword.setImageResource(R.drawable.gone_password)
            } else {
                passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance();
                binding.showPassword.setImageResource(R.drawable.show_password)
            }
            isShowPassword = !isShowPassword;
        }
        forgetpassword.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivity(Intent(this@LoginActivity, ForgetPasswordActivity::class.java))
            }
        })
        // The agreement check comes first. An unticked box opens the privacy dialog and returns,
        // so neither login path runs.
        loginButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (!private_agreement.isChecked()) {
                    showPrivacyDialog();
                    return;
                }
                // In phone mode, input shorter than 11 trimmed characters makes the tap do
                // nothing, with no message. The untrimmed text is what gets sent, and request code
                // 10001 is matched in onActivityResult.
                if (isPhoneLogin){
                    if (phone_number.text.toString().trim().length >= 11) {
                        // Phone number is complete
                        val intent = Intent(this@LoginActivity, GetVerificationCodeActivity::class.java)
                        intent.putExtra("phone_number", phone_number.text.toString())
                        intent.putExtra("name", name)
                        startActivityForResult(intent, 10001)
                    }
                }else{
                    // Both fields are trimmed. If either is empty, a toast is shown and no request
                    // is made.
                    val account = accountEditText.getText().toString().trim()
                    val password = passwordEditText.getText().toString().trim()
                    if (TextUtils.isEmpty(account)) {
                        ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_login_input_account_hit))
                        return
                    }
                    if (TextUtils.isEmpty(password)) {
                        ToastUtils.showShort(
                            LanguageUtils.getLanguageString(R.string.app_edit_input_password)
                        )
                        return
                    }
                    // showProgress is paired with dismissProgress in both callbacks, so the
                    // indicator closes on success and on failure alike.
                    showProgress()
                    // Empty strings are passed as the first and fourth arguments. Only the account
                    // and password carry user input.
                    NetUtil.login("",
                        account,
                        password,
                        "",
                        object : HttpCallBack<BaseResponse<UserBean>> {
                            // On success the user data is saved before the success dialog appears.
                            // The account is set on Task.engine(), and startMainActivity2 runs,
                            // only when that dialog's listener fires. An unsuccessful response
                            // shows the server message and returns.
                            override fun onResponse(response: BaseResponse<UserBean>) {
                                dismissProgress()
                                if (response.success) {
                                    UserModel.saveUserModel(response.data)
                                } else {
                                    ToastUtils.show(response.message)
                                    return
                                }
                                showRequestSuccess(response.message,
                                    View.OnClickListener {
                                        Task.engine().setAccount(account)
                                        startMainActivity2()
                                    })
                            }

                            override fun onFailure(code: Int, message: String) {
                                dismissProgress()
                                // Shows a fixed text prefix followed by the failure message from
                                // the callback.
                                ToastUtils.show("登录失败" + message)
                            }
                        })
                }

            }
        })
    }

    /**
     * Shows one input group and hides the other. It then re-anchors the button's top to regin_hint
     * in phone mode or to forgetpassword in account mode, so it sits below whichever group is
     * visible. It also switches the button text.
     */
    fun setModeView() {
        if (isPhoneLogin){
            edit_bg.visibility = View.VISIBLE
            line.visibility = View.VISIBLE
            phone_number.visibility = View.VISIBLE
            phone_prefix.visibility = View.VISIBLE
            regin_hint.visibility = View.VISIBLE

            accountEditText.visibility = View.GONE
            passwordEditText.visibility = View.GONE
            binding.showPassword.visibility = View.GONE
            forgetpassword.visibility = View.GONE
            // The constraint only takes effect once the changed params are set back with
            // setLayoutParams.
            var layoutParams = loginButton.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.regin_hint
            loginButton.setLayoutParams(layoutParams)
            loginButton.text=LanguageUtils.getLanguageString(R.string.get_verification_code)

        }else{
            edit_bg.visibility = View.GONE
            line.visibility = View.GONE
            phone_number.visibility = View.GONE
            phone_prefix.visibility = View.GONE
            regin_hint.visibility = View.GONE

            accountEditText.visibility = View.VISIBLE
            passwordEditText.visibility = View.VISIBLE
            binding.showPassword.visibility = View.VISIBLE
            forgetpassword.visibility = View.VISIBLE
            var layoutParams = loginButton.getLayoutParams() as ConstraintLayout.LayoutParams
            layoutParams.topToBottom = R.id.forgetpassword
            loginButton.setLayoutParams(layoutParams)
            loginButton.text=LanguageUtils.getLanguageString(R.string.app_login)
        }
    }

    /**
     * Registers the device id. A response code other than "200" shows a toast and leaves the user
     * on this screen. A "200" response, and also onFailure, opens MainActivity only when name is
     * "MyFragment", then finishes this activity.
     */
    fun startMainActivity2() {
        NetUtil.addDeviceId(object : HttpCallBack<BaseResponse<Any>> {
            override fun onResponse(response: BaseResponse<Any>) {
                if (response.code != "200") {
                    ToastUtils.show(response.message)
                    return
                }
                if (TextUtils.equals("MyFragment", name)) {
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                }
                finish()
            }

            override fun onFailure(code: Int, message: String) {
                if (TextUtils.equals("MyFragment", name)) {
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                }
                finish()
            }
        })
    }

    /**
     * Assigned in showPrivacyDialog. The cancel and confirm listeners read it, and they can only
     * fire after the assignment because the dialog is shown afterwards.
     */
    lateinit var privacyDialog: Dialog
    fun showPrivacyDialog() {
        val view = layoutInflater.inflate(R.layout.privacy_dialog, null)
        val cancle = view.findViewById<TextView>(R.id.cancle)
        val confirm = view.findViewById<TextView>(R.id.confirm)
        val server_text = view.findViewById<TextView>(R.id.server_text)
        val priavc_text = view.findViewById<TextView>(R.id.priavc_text)
        val viewV = view.findViewById<View>(R.id.view)
        val context: Context = this
        ViewColorUtils.setColor(viewV, ContextCompat.getColor(context, R.color.color_1b82d2))
        ViewColorUtils.setColor(view, ContextCompat.getColor(context, R.color.white))
        // The two text links open web pages on top of the dialog, while cancel and confirm act on
        // the dialog itself.
        priavc_text.setOnClickListener(View.OnClickListener {  startPrivace() });
        server_text.setOnClickListener(View.OnClickListener { startServer() });
        cancle.setOnClickListener(View.OnClickListener { privacyDialog.dismiss() });
        confirm.setOnClickListener(View.OnClickListener { finishPrivacyDialog() });
        // The dialog width is the screen width minus 64dp converted to pixels. The two trailing
        // arguments are 0.
        privacyDialog = CommonDialog.createDialog(
            context,
            view,
            AppUtils.getWidth(context) - AppUtils.dip2px(context, 64),
            0,
            0
        )
        privacyDialog.show()
    }

    /**
     * Opens WebViewActivity with a title extra and a url extra, taking the URL from
     * Task.engine().getProtocol().
     */
    private fun startPrivace() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", LanguageUtils.getLanguageString(R.string.app_about_privacy))
        intent.putExtra("url", Task.engine().getProtocol())
        startActivity(intent)
    }

    /**
     * Same as startPrivace, but uses the terms-of-service title and the URL from
     * Task.engine().getService().
     */
    private fun startServer() {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("title", LanguageUtils.getLanguageString(R.string.app_about_terms_of_service))
        intent.putExtra("url", Task.engine().getService())
        startActivity(intent)
    }

    /**
     * Ticks the checkbox but does not retry the login, so the user must tap the login button
     * again.
     */
    private fun finishPrivacyDialog() {
        privacyDialog.dismiss()
        private_agreement.setChecked(true)
    }

    /**
     * Continues only when the verification screen answers request 10001 with result code 10002.
     * Any other result leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==10001&&resultCode==10002){
            startMainActivity2()
        }
    }
    override fun getLayout() = R.layout.activity_login

    /**
     * Initialized at construction, before initView runs, so the flag is true on the first tap of
     * showPassword.
     */
    var isShowPassword = true
}
