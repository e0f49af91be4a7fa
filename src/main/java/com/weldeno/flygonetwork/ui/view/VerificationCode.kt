/*
 * init inflates the layout, finds the hidden edit_text and the six digit views, and hooks a
 * TextWatcher onto the edit text. After every change, the watcher redraws all six boxes from the
 * whole text. It calls the listener when the text length equals the box count.
 */
package com.weldeno.flygonetwork.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import com.weldeno.flygonetwork.R

/**
 * A six-digit code box (verification_code_layout): the digits typed into the transparent edit_text
 * are shown one per box in number1..number6, and the listener gets the code once all six are in.
 */
class VerificationCode @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val editText: EditText
    private val numbers: List<TextView>
    /**
     * Null until setInputCompleteListener1 is called; a code completed before then is not
     * reported.
     */
    private var listener: InputCompleteListener? = null

    init {
        inflate(context, R.layout.verification_code_layout, this)
        editText = findViewById(R.id.edit_text)
        numbers = listOf(R.id.number1, R.id.number2, R.id.number3, R.id.number4, R.id.number5, R.id.number6)
            .map { findViewById<TextView>(it) }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                val code = s.toString()
                // Boxes past the end of the text are blanked, so deleting a digit clears its box.
                numbers.forEachIndexed { i, tv -> tv.text = if (i < code.length) code[i].toString() else "" }
                // Only an exact length match reports: deleting a digit and retyping it calls the
                // listener again, and text longer than six is not reported.
                if (code.length == numbers.size) {
                    listener?.inputComplete(code)
                }
            }
        })
    }

    fun setInputCompleteListener1(listener: InputCompleteListener) {
        this.listener = listener
    }
}
