/*
 * The init block reads the RCAttrs styleable into radii, flags and stroke settings. onSizeChanged
 * turns them into one clip path sized to the view. onDraw clips the image to that path and strokes
 * its outline, while draw also clips the background when clip_background is set.
 */
package com.weldeno.flygonetwork.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.weldeno.flygonetwork.R

/**
 * An ImageView clipped to a circle (round_as_circle) or to rounded corners (round_corner and the
 * per-corner attributes), with an optional border (stroke_color, stroke_width).
 */
class RCImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /**
     * Eight values, an x and a y radius per corner, in top-left, top-right, bottom-right,
     * bottom-left order, which is the order addRoundRect expects.
     */
    private val radii = FloatArray(8)
    private var roundAsCircle = false
    private var clipBackground = false
    private var strokeColor = 0
    private var strokeWidth = 0f
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.RCAttrs)
        roundAsCircle = a.getBoolean(R.styleable.RCAttrs_round_as_circle, false)
        clipBackground = a.getBoolean(R.styleable.RCAttrs_clip_background, false)
        strokeColor = a.getColor(R.styleable.RCAttrs_stroke_color, 0)
        strokeWidth = a.getDimension(R.styleable.RCAttrs_stroke_width, 0f)
        val all = a.getDimension(R.styleable.RCAttrs_round_corner, 0f)
        val corners = intArrayOf(R.styleable.RCAttrs_round_corner_top_left, R.styleable.RCAttrs_round_corner_top_right,
            R.styleable.RCAttrs_round_corner_bottom_right, R.styleable.RCAttrs_round_corner_bottom_left)
        corners.forEachIndexed { i, index ->
            val r = a.getDimension(index, all)
            radii[i * 2] = r
            radii[i * 2 + 1] = r
        }
        a.recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Rebuilt on every size change; until the first layout the path is empty.
        path.reset()
        val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
        if (roundAsCircle) {
            // A centered circle across the shorter side: a 100 by 60 view gets radius 30 at 50,30.
            path.addCircle(w / 2f, h / 2f, minOf(w, h) / 2f, Path.Direction.CW)
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW)
        }
    }

    override fun draw(canvas: Canvas) {
        // Without clip_background the background draws unclipped, and onDraw still clips the
        // image.
        if (!clipBackground) {
            super.draw(canvas)
            return
        }
        canvas.save()
        canvas.clipPath(path)
        super.draw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.onDraw(canvas)
        canvas.restore()
        // The stroke is drawn after restore, so the image clip does not cut it; a STROKE paint
        // centers its width on the path, so half of it falls inside the shape.
        if (strokeWidth > 0) {
            paint.color = strokeColor
            paint.strokeWidth = strokeWidth
            canvas.drawPath(path, paint)
        }
    }
}
