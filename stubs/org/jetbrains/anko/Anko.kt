/*
 * Stand-in for the Anko library (org.jetbrains.anko), which is not served for this build.
 * Only the helpers the app calls, in the form it calls them.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity T with the pairs as Intent extras. */
inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

/** Sets the text colour from a colour resource id. */
fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))
