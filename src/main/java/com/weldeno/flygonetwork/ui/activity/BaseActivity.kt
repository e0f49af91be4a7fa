/*
 * Provides a generic activity base that ends itself when the login check fails and otherwise
 * inflates the subclass's ViewBinding by reflection, sets it as content, then runs initView and
 * initData. Two dialog helpers use the activity as context: a lazily built progress dialog shared
 * by showProgress and dismissProgress, and a success dialog rebuilt on each showRequestSuccess
 * call.
 */
package com.weldeno.flygonetwork.ui.activity

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.ui.dialog.CommonDialog
import com.weldeno.flygonetwork.utils.AppUtils
import com.weldeno.flygonetwork.utils.UserModel

import unnamed.ViewColorUtils

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    private var _binding: VB? = null
    /**
     * Throws NullPointerException if read before onCreate assigns _binding, or after onCreate
     * returned early on a failed login check.
     */
    internal val binding get() = _binding!!

    /**
     * Subclasses override this with false to skip the login check.
     */
    open var isNeedLogin = true
    var builder: AlertDialog.Builder? = null
    var progress: AlertDialog? = null
    lateinit var message: TextView
    lateinit var requestSuccessDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Returning right after finish leaves binding unset, so initView and initData never run.
        if (isNeedLogin && !UserModel.checkLogin()) {
            finish()
            return
        }
        // create an instance of VB
        val vb = createBindingInstance(layoutInflater)

        setContentView(vb.root)
        _binding = vb
        initView()
        initData()
        // The back view is optional, so layouts without R.id.back get no listener.
        findViewById<ImageView?>(R.id.back)?.setOnClickListener { finish() }
    }

    fun showProgress() {
        try {
            // The dialog is built once and reused, so a call while it is already showing dismisses
            // and re-shows the same instance.
            if (builder == null || progress == null) {
                builder = AlertDialog.Builder(this, R.style.DialogProgress)
                builder?.setView(R.layout.view_progress_bar)
                progress = builder?.create()
                progress?.setCanceledOnTouchOutside(false)
            }
            if (progress != null && progress!!.isShowing) {
                progress!!.dismiss()
            }
            progress?.show()

        } catch (e: Exception) {
            e.message?.let {
                Log.e("ERR", it)
            }
        }
    }

    abstract fun getLayout(): Int
    abstract fun initView()
    abstract fun initData()

    private fun createBindingInstance(inflater: LayoutInflater): VB {
        // Use reflection to get the VB class
        val clazz = (javaClass.genericSuperclass as java.lang.reflect.ParameterizedType).actualTypeArguments[0] as Class<VB>
        val method = clazz.getMethod("inflate", LayoutInflater::class.java)
        // inflate is static on generated bindings, hence the null receiver.
        return method.invoke(null, inflater) as VB
    }


    fun dismissProgress() {

        try {
            if (progress?.isShowing == true) {
                progress?.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun showRequestSuccess(
        msg: String?,
        onClickListener: View.OnClickListener
    ) {
        val context = this

        // Inflate the custom dialog view
        val dialogView: View = LayoutInflater.from(context).inflate(R.layout.request_success_dialog, null)

        // Initialize views from the inflated layout
        val confirm = dialogView.findViewById<TextView>(R.id.confirm)
        message = dialogView.findViewById<TextView>(R.id.message)

        // Set the color of the dialog view to white
        ViewColorUtils.setColor(dialogView, ContextCompat.getColor(context, R.color.white))

        // Set click listener for the confirm button
        confirm.setOnClickListener { v: View? ->
            onClickListener?.onClick(v)
            // requestSuccessDialog is read at click time, after the assignment below, so it refers
            // to the newest dialog.
            requestSuccessDialog.dismiss() // Dismiss the dialog on click
        }


        // Create the dialog using the custom view
        requestSuccessDialog = CommonDialog.createDialog(
            context,
            dialogView,
            AppUtils.getWidth(context) - AppUtils.dip2px(context, 64),
            0,
            0
        )

        // Set the message text if provided
        if (msg != null) {
            // A null msg keeps the layout's default text.
            message.text = msg
        }

        // Show the dialog
        requestSuccessDialog.show()
    }

}
