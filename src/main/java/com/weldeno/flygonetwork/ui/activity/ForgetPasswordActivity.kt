/*
 * Collects a phone number for password recovery and passes it on to the verification-code screen.
 * initView styles the input background and the button. A TextWatcher then recolours the button as
 * the trimmed length crosses 10 and 11 characters. The click handler rejects an empty field and
 * otherwise starts GetVerificationCodeActivity with the number and the forget-password flag.
 */
package com.weldeno.flygonetwork.ui.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.core.content.ContextCompat

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityForgetPasswordBinding
import com.weldeno.flygonetwork.utils.LanguageUtils
import com.weldeno.flygonetwork.utils.ToastUtils
import com.weldeno.flygonetwork.utils.ViewLayoutUtils.getDimensionDp

import unnamed.ViewColorUtils

class ForgetPasswordActivity : BaseActivity<ActivityForgetPasswordBinding>(){


    override var isNeedLogin = false

    override fun initData() {

    }

    lateinit var phone_number:EditText
    lateinit var getVerfiyCode:Button
    override fun initView() {
        phone_number = findViewById(R.id.phone_number)
        getVerfiyCode = findViewById(R.id.getVerfiyCode)
        val edit_bg = findViewById<View>(R.id.edit_bg)
        // dp5 is the corner size for the input background and for every button recolour in the
        // watcher below.
        val dp5 = getDimensionDp(R.dimen.dp_5)
        val white =
            ContextCompat.getColor(this@ForgetPasswordActivity, R.color.white)
        val storeColor: Int = ContextCompat.getColor(
            this@ForgetPasswordActivity,
            R.color.color_E2E3EA
        )
        // edit_bg gets a white fill with a color_E2E3EA outline, and the button starts in the
        // light color_dae3ff fill.
        ViewColorUtils.setShapeStoreBg(edit_bg, white, storeColor, dp5)


        ViewColorUtils.setShapeSolidBg(
            getVerfiyCode,
            ContextCompat.getColor(this@ForgetPasswordActivity, R.color.color_dae3ff),
            getDimensionDp(R.dimen.dp_5)
        )


        phone_number.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // The length is read from the field itself and trimmed, so leading or trailing
                // spaces do not count.
                if (phone_number?.text.toString().trim().length<11){
                    // Only an exact length of 10 resets the fill. Going from 11 characters to 10
                    // brings color_dae3ff back, while lengths below 10 leave the colour as it is.
                    if (phone_number?.text.toString().trim().length==10){
                        ViewColorUtils.setShapeSolidBg(
                            getVerfiyCode,
                            ContextCompat.getColor(
                                this@ForgetPasswordActivity,
                                R.color.color_dae3ff
                            ),
                            dp5
                        )
                    }
                    return
                }
                // Reached at a trimmed length of 11 or more, which gives the stronger color_4270fe
                // fill.
                ViewColorUtils.setShapeSolidBg(
                    getVerfiyCode,
                    ContextCompat.getColor(
                        this@ForgetPasswordActivity,
                        R.color.color_4270fe
                    ),
                    dp5
                )
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })

        getVerfiyCode.setOnClickListener {
            // Only emptiness is checked, and the untrimmed text is sent on at any length.
            if (TextUtils.isEmpty(phone_number.text.toString())) {
                ToastUtils.show(
                    LanguageUtils.getLanguageString(
                        R.string.app_edit_phonenumber
                    )
                )
                return@setOnClickListener
            }
            var intent = Intent(this,GetVerificationCodeActivity::class.java)
            intent.putExtra("phone_number",phone_number.text.toString())
            intent.putExtra("isForgetPassword",true)
            // Started for a result with request code 10001. The next screen reads phone_number and
            // isForgetPassword from these extras.
            startActivityForResult(intent,10001)

        }
    }

    override fun getLayout(): Int {
        return R.layout.activity_forget_password
    }

}
