/*
 * Receives the typed text once its length equals the box count, and again each time it reaches
 * that count.
 */
package com.weldeno.flygonetwork.ui.view

/**
 * Told by VerificationCode when every digit of the code has been typed.
 */
interface InputCompleteListener {
    fun inputComplete(code: String)
}
