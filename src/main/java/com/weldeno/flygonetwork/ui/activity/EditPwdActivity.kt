/*
 * Lets the user set a new password through one text field with an eye toggle for masking and a
 * button that sends the trimmed text via NetUtil.editPwd. initView titles the screen, styles the
 * button and wires both taps. update rejects empty input before the request, and the callback
 * closes the screen on a "200" code or shows the server's message otherwise.
 */
package com.weldeno.flygonetwork.ui.activity

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import androidx.core.content.ContextCompat
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.bean.responseBean.UserBean
import com.weldeno.flygonetwork.databinding.ActivityEditPwdBinding
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.net.NetUtil
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.dp
import unnamed.ViewColorUtils

class EditPwdActivity : BaseActivity<ActivityEditPwdBinding>() {

    /**
     * What the next tap on the eye icon does: true masks the field and shows the hidden icon, false
     * shows plain text. It starts true while the field starts masked, so the first tap only swaps
     * the icon.
     */
    var isShowPassword = true

    override fun getLayout(): Int {
        return R.layout.activity_edit_pwd;
    }

    override fun initData() {

    }

    override fun initView() {
        binding.titleBar.commTitle.text = LanguageUtils.getLanguageString(R.string.app_edit_password)
        ViewColorUtils.setShapeSolidBg(binding.button2, ContextCompat.getColor(this, R.color.color_4270fe), 5.dp)
        binding.button2.setOnClickListener {
            update()
        }
        binding.showPassword.setImageResource(R.drawable.show_password)
        binding.showPassword.setOnClickListener {
            if (isShowPassword) {
                // PasswordTransformationMethod masks the characters.
                // HideReturnsTransformationMethod in the other branch displays the text plainly.
                binding.editTextTextPassword.transformationMethod =
                    PasswordTransformationMethod.getInstance()
                binding.showPassword.setImageResource(R.drawable.gone_password)
            } else {
                binding.editTextTextPassword.transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                binding.showPassword.setImageResource(R.drawable.show_password)
            }
            isShowPassword = !isShowPassword

        }
    }

    private fun update() {
        // Trimming makes whitespace-only input count as empty and strips leading and trailing
        // spaces from the password that is sent, so a sent password never starts or ends with a
        // space.
        val pwd = binding.editTextTextPassword.text.toString().trim()
        if (pwd.isEmpty()) {
            ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_edit_input_password))
            return
        }
        NetUtil.editPwd(pwd, object : HttpCallBack<BaseResponse<UserBean>> {
            override fun onResponse(response: BaseResponse<UserBean>) {
                // Only the exact string "200" counts as success. The activity then finishes
                // without setting a result.
                if (response.code == "200") {
                    ToastUtils.show(LanguageUtils.getLanguageString(R.string.app_edit_success))
                    finish()
                } else {
                    ToastUtils.show(response.message)
                }
            }

            override fun onFailure(code: Int, message: String?) {
                // A null message shows no toast at all. Otherwise the message is appended to a
                // fixed prefix.
                message?.apply {
                    ToastUtils.show("修改密码失败" + this)
                }
            }

        })
    }
}
