/*
 * Holds the two required views of the activity_splash layout, spla_icon and spla_text, under a
 * ConstraintLayout root. inflate hands the root to bind, which throws a NullPointerException
 * naming the first id it cannot find.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView splaIcon;

  @NonNull
  public final TextView splaText;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView splaIcon,
      @NonNull TextView splaText) {
    this.rootView = rootView;
    this.splaIcon = splaIcon;
    this.splaText = splaText;
  }

 @NonNull
 @Override
 public ConstraintLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the new root, not the parent, reaches bind. addView below
    // attaches it when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // spla_icon is looked up before spla_text, so if both are missing the message names spla_icon.
    missingId: {
      id = R.id.spla_icon;
      ImageView splaIcon = ViewBindings.findChildViewById(rootView, id);
      if (splaIcon == null) {
        break missingId;
      }

      id = R.id.spla_text;
      TextView splaText = ViewBindings.findChildViewById(rootView, id);
      if (splaText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splaIcon, splaText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
