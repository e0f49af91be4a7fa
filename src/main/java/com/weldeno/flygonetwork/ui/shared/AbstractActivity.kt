/*
 * onCreate reads the concrete subclass's type argument by reflection, calls that binding class's
 * static inflate(LayoutInflater) and sets the binding's root as the content view. The lookup reads
 * only the direct generic superclass, so the binding type must be written on the instantiated
 * class's immediate parent. A further subclass would fail the ParameterizedType cast.
 */
package com.weldeno.flygonetwork.ui.shared

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * An activity whose content is the view binding named by its type argument, inflated through the binding's
 * static inflate(LayoutInflater) and ready once super.onCreate returns.
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val clazz = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        @Suppress("UNCHECKED_CAST")
        binding = clazz.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }
}
