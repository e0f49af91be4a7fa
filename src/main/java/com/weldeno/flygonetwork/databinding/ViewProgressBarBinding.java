/*
 * Gives typed access to the view_progress_bar layout: its RelativeLayout root, progress bar and
 * text view become final fields, so callers do not look them up by ID. inflate builds the view
 * tree and passes it to bind, which resolves both children once. bind can also wrap a tree that
 * already exists.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ViewProgressBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar progressBar2;

    @NonNull
    public final TextView textView4;

    private ViewProgressBarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar progressBar2,
            @NonNull TextView textView4) {
        this.rootView = rootView;
        this.progressBar2 = progressBar2;
        this.textView4 = textView4;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach, so it returns the inflated root rather than the
        // parent, which bind needs. The parent only supplies layout params here. With
        // attachToParent true and a null parent, the addView below throws.
        View root = inflater.inflate(R.layout.view_progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewProgressBarBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, so a break leaves id at the first view
        // not found. The error then names that resource, such as package:id/textView4.
        missingId: {
            id = R.id.progressBar2;
            ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView, id);
            if (progressBar2 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            // This cast throws ClassCastException if rootView is not a RelativeLayout.
            return new ViewProgressBarBinding((RelativeLayout) rootView, progressBar2, textView4);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
