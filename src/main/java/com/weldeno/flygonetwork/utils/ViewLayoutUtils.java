/*
 * Static helpers that change a view's existing LayoutParams in place and then hand them back to
 * the view so the change takes effect. They cover size, single-side margins and alignment to the
 * parent, set compound drawables on a TextView, and read dimension resources as pixels. The margin
 * and alignment helpers check the runtime LayoutParams subclass and write the field or rule that
 * subclass exposes; params of any other kind are handed back unchanged. Every layout helper starts
 * from view.getLayoutParams(), so the view must already have params, as it does once inflated or
 * added to a parent.
 */
package com.weldeno.flygonetwork.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import com.weldeno.flygonetwork.Application;

public class ViewLayoutUtils {

    /**
     * Sets width and height from a width and a ratio k, read as width over height. Adding 0.5
     * before the int casts rounds the width to the nearest pixel instead of truncating it, and the
     * height is computed from that shifted width. For example, width 100.6 with k 2 gives 101.1,
     * so the width becomes 101 and the height becomes 50.55, cast to 50. If k is 0, float division
     * gives Infinity, which casts to Integer.MAX_VALUE.
     */
    public static void setLayoutParams(View view, float width, float k) {
        width += 0.5;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) (width / k);
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The cast truncates toward zero, so 12.9 becomes 12; -1 and -2 pass through unchanged as
     * MATCH_PARENT and WRAP_CONTENT.
     */
    public static void setLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = (int) width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Truncates the same way as setLayoutWidth, and also accepts the MATCH_PARENT and WRAP_CONTENT
     * constants.
     */
    public static void setLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = (int) height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * The arguments are taken as height first and then width, and both are written unchanged in
     * pixels or as the size constants.
     */
    public static void setLayoutWidhtAndHeight(View view, int height, int width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Each of the four checked types extends MarginLayoutParams, so each branch writes the same
     * rightMargin field, in pixels.
     */
    public static void setRightMargen(View view, int margin){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).rightMargin = margin;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).rightMargin = margin;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).rightMargin = margin;
        } else if(layoutParams instanceof GridLayoutManager.LayoutParams){
            ((GridLayoutManager.LayoutParams) layoutParams).rightMargin = margin;
        }

        // Setting the params again, even when it is the same object, requests a new layout so the
        // changed margin is applied.
        view.setLayoutParams(layoutParams);

    }


    /**
     * Same dispatch as setRightMargen, but it writes only topMargin; the other margins keep their
     * values.
     */
    public static void setTopMargen(View view, int margin){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).topMargin = margin;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).topMargin = margin;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).topMargin = margin;
        } else if(layoutParams instanceof GridLayoutManager.LayoutParams){
            ((GridLayoutManager.LayoutParams) layoutParams).topMargin = margin;
        }

        view.setLayoutParams(layoutParams);

    }

    /**
     * Writes only bottomMargin for the same four LayoutParams types.
     */
    public static void setBottompMargen(View view, int margin){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).bottomMargin = margin;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = margin;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).bottomMargin = margin;
        }  else if(layoutParams instanceof GridLayoutManager.LayoutParams){
            ((GridLayoutManager.LayoutParams) layoutParams).bottomMargin = margin;
        }
        view.setLayoutParams(layoutParams);

    }

    /**
     * Writes only leftMargin for the same four LayoutParams types.
     */
    public static void setLeftMargen(View view, int margin){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).leftMargin = margin;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).leftMargin = margin;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).leftMargin = margin;
        } else if(layoutParams instanceof GridLayoutManager.LayoutParams){
            ((GridLayoutManager.LayoutParams) layoutParams).leftMargin = margin;
        }
        view.setLayoutParams(layoutParams);

    }

    /**
     * ConstraintLayout gets a left-to-parent constraint, LinearLayout gets a child gravity, and
     * RelativeLayout gets ALIGN_PARENT_LEFT. Nothing is cleared first, so constraints and rules
     * set earlier stay in place; after setRightGravity, for example, a RelativeLayout child has
     * both parent-alignment rules. GridLayoutManager params are not handled here.
     */
    public static void setLeftGravity(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.LEFT;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        view.setLayoutParams(layoutParams);

    }

    /**
     * This mirrors setLeftGravity for the right side, with the same behaviour of adding to
     * existing constraints and rules.
     */
    public static void setRightGravity(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.RIGHT;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        view.setLayoutParams(layoutParams);

    }

    /**
     * In ConstraintLayout, linking both sides to the parent centers the view horizontally only.
     * LinearLayout gravity CENTER and RelativeLayout CENTER_IN_PARENT center the view on both
     * axes, although LinearLayout applies child gravity only across its orientation.
     */
    public static void setCenterGravity(View view){
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            ((ConstraintLayout.LayoutParams) layoutParams).leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER;
        } else if(layoutParams instanceof RelativeLayout.LayoutParams){
            ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_IN_PARENT);
        }
        view.setLayoutParams(layoutParams);

    }

    /**
     * A resource id of 0 means no drawable and clears all four compound drawables, not just the
     * left one. A non-zero id also sets the top, right and bottom drawables to null. Intrinsic
     * bounds draw the drawable at its own size.
     */
    public static void setDrawableLeft(TextView textView, int drawable) {
        if (drawable != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(textView.getContext().getResources().getDrawable(drawable), null, null, null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Behaves the same way as setDrawableLeft but places the drawable on the right side.
     */
    public static void setDrawableRight(TextView textView, int drawable) {
        if (drawable != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, textView.getContext().getResources().getDrawable(drawable), null);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * There is no else branch, so an id of 0 leaves the current drawables as they are, unlike the
     * left and right helpers. A non-zero id still clears the other three sides.
     */
    public static void setDrawableTop(TextView textView, int drawable) {
        if (drawable != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, textView.getContext().getResources().getDrawable(drawable), null, null);
        }
    }


    /**
     * Same as setDrawableTop but for the bottom position; an id of 0 does nothing.
     */
    public static void setDrawableBottom(TextView textView, int drawable) {
        if (drawable != 0) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null,null, null,textView.getContext().getResources().getDrawable(drawable));
        }
    }


    /**
     * getDimensionPixelOffset converts the dimension to pixels and truncates it to an int, so
     * 10.7px becomes 10; the result is in pixels, not dp.
     */
    public static int getDimensionDp(Context context, int dimens){
        return context.getResources().getDimensionPixelOffset(dimens);
    }

    /**
     * Reads resources through the static Application.application reference, so it can be used
     * without a Context only after that reference has been set.
     */
    public static int getDimensionDp(int dimens){
        return Application.application.getResources().getDimensionPixelOffset(dimens);
    }

}
