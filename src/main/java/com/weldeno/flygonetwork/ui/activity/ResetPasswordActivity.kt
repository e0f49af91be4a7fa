/*
 * Lets the user set a new password after verification. The phone number and code arrive as intent
 * extras, and the password field drives the submit button's color and a visibility toggle. The
 * button sends all three values through NetUtil.forgetPassword. A "200" code opens a dialog with
 * the server message, whose confirm button opens LoginActivity; any other code, or a failure,
 * shows a toast. State lives in the fields below, and initView fills them before any listener can
 * fire.
 */
package com.weldeno.flygonetwork.ui.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.databinding.ActivityResetPasswordBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.ui.dialog.CommonDialog
import com.weldeno.flygonetwork.utils.AppUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils
import unnamed.ViewColorUtils

class ResetPasswordActivity : BaseActivity<ActivityResetPasswordBinding>() {
    override fun getLayout(): Int {
        return R.layout.activity_reset_password
    }

    override fun initData() {}
    override fun initView() {
        // The extras keyed "phone_number" and "verifictionCode" are read once here and reused
        // unchanged for the request.
        phone_number = intent.getStringExtra("phone_number").toString()
        code = intent.getStringExtra("verifictionCode").toString()
        back = findViewById(R.id.back)
        val loginPassword = findViewById<TextView>(R.id.password)
        val loginButton = findViewById<TextView>(R.id.loginButton)
        val context: Context = this
        // One radius, taken from R.dimen.dp_5 through ViewLayoutUtils, is shared by the button and
        // field backgrounds drawn below.
        val radius = ViewLayoutUtils.getDimensionDp(context, R.dimen.dp_5)
        ViewColorUtils.setShapeSolidBg(
            loginButton,
            ContextCompat.getColor(context, R.color.color_dae3ff),
            radius
        )
        ViewColorUtils.setShapeStoreBg(
            loginPassword,
            ContextCompat.getColor(context, R.color.transparent),
            ContextCompat.getColor(context, R.color.color_E2E3EA),
            radius
        )
        loginPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Works on the trimmed text. At 8 or more characters the button is painted in
            // color_4270fe. The light color_dae3ff comes back only when the trimmed length is
            // exactly 7, for example when one character is deleted from 8.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                if (loginPassword.text.toString().trim().length < 8) {
                    if (loginPassword.text.toString().trim().length == 7) {
                        ViewColorUtils.setShapeSolidBg(
                            loginButton,
                            ContextCompat.getColor(context, R.color.color_dae3ff),
                            radius
                        )
                    }
                } else {
                    ViewColorUtils.setShapeSolidBg(
                        loginButton,
                        ContextCompat.getColor(context, R.color.color_4270fe),
                        radius
                    )
                }
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        binding!!.showPassword.setImageResource(R.drawable.show_password)
        // isShowPassword starts true, so the first tap applies PasswordTransformationMethod,
        // masking the text, and shows gone_password. The next tap unmasks the text and restores
        // show_password, and the flag flips after every tap.
        binding!!.showPassword.setOnClickListener {
            if (isShowPassword) {
                loginPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding!!.showPassword.setImageResource(R.drawable.gone_password)
            } else {
                loginPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding!!.showPassword.setImageResource(R.drawable.show_password)
            }
            isShowPassword = !isShowPassword
        }
        back.setOnClickListener {
            finish()
        }

        loginButton.setOnClickListener {
            // The progress indicator stays up until one of the two callbacks calls
            // dismissProgress, which covers success, error codes and failures alike.
            showProgress()
        NetUtil.forgetPassword(phone_number, code, loginPassword.text.toString(), object :
                HttpCallBack<BaseResponse<Any>> {
                override fun onResponse(response: BaseResponse<Any>) {
                    dismissProgress()
                    // Success is judged by the response code string "200", not by whether the
                    // request itself completed.
                    if (response.code == "200") {
                        showFindSuccessDailog(response.message)
                    } else {
                        ToastUtils.show(response.message)
                    }
                }

                override fun onFailure(code: Int, message: String) {
                    dismissProgress()
                    ToastUtils.show("重置密码失败" + message)
                }
            })
        }
    }

    override var isNeedLogin = false
    var phone_number = ""
    var code = ""
    var isShowPassword = true
    lateinit var back: ImageView
    /**
     * Assigned only in showFindSuccessDailog, before show is called, so the confirm listener
     * always reads an initialized dialog.
     */
    lateinit var commonDialog: Dialog
    private fun showFindSuccessDailog(mess: String?) {
        val view: View =
            layoutInflater.inflate(R.layout.unbind_hint_dialog, null)
        ViewColorUtils.setColor(
            view,
            ContextCompat.getColor(this, R.color.white)
        )
        val hint = view.findViewById<TextView>(R.id.hint)
        hint.text = ""+mess

        val confirm = view.findViewById<TextView>(R.id.confirm)
        // Confirm closes the dialog and starts LoginActivity; this activity is not finished here,
        // so it stays on the back stack.
        confirm.setOnClickListener {
            commonDialog.dismiss()
            startActivity(Intent(this, LoginActivity::class.java))
        }
        // The dialog width is AppUtils.getWidth(this) minus AppUtils.dip2px(this, 32), which
        // leaves a margin across the screen.
        commonDialog = CommonDialog.createDialog(
            this,
            view,
            AppUtils.getWidth(this) - AppUtils.dip2px(this, 32),
            0,
            0
        )
        if (!commonDialog.isShowing) {
            commonDialog.show()
        }
    }
}
