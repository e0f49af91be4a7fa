package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class TitleBarCommentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView backtitle;

    @NonNull
    public final TextView commTitle;

    private TitleBarCommentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
            @NonNull TextView backtitle, @NonNull TextView commTitle) {
        this.rootView = rootView;
        this.back = back;
        this.backtitle = backtitle;
        this.commTitle = commTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleBarCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_bar_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleBarCommentBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }

            id = R.id.backtitle;
            TextView backtitle = ViewBindings.findChildViewById(rootView, id);
            if (backtitle == null) {
                break missingId;
            }

            id = R.id.comm_title;
            TextView commTitle = ViewBindings.findChildViewById(rootView, id);
            if (commTitle == null) {
                break missingId;
            }

            return new TitleBarCommentBinding((RelativeLayout) rootView, back, backtitle, commTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
