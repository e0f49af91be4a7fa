/*
 * loadOneTimeGif decodes a GIF resource with Glide and attaches a request listener. The listener
 * sets a single loop and calls onEnd when the animation stops, or right away when loading fails.
 */
package com.weldeno.flygonetwork.utils

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

object GlideUtils {
    /** Plays the GIF once, then calls onEnd (also when it cannot be loaded). */
    fun loadOneTimeGif(@DrawableRes res: Int, imageView: ImageView, onEnd: () -> Unit) {
        // Skipping the memory cache means the loop count and callback below are set on a freshly
        // decoded drawable each time.
        Glide.with(imageView).asGif().skipMemoryCache(true).load(res).listener(object : RequestListener<GifDrawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<GifDrawable>, isFirstResource: Boolean): Boolean {
                onEnd()
                // Returning false lets Glide go on and hand the failure to the target as usual.
                return false
            }

            override fun onResourceReady(resource: GifDrawable, model: Any, target: Target<GifDrawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                // A single loop, so onAnimationEnd comes after one play.
                resource.setLoopCount(1)
                resource.registerAnimationCallback(object : Animatable2Compat.AnimationCallback() {
                    override fun onAnimationEnd(drawable: Drawable?) = onEnd()
                })
                // Returning false lets Glide put the drawable into the ImageView and start it.
                return false
            }
        }).into(imageView)
    }
}
