/*
 * Holds the two required views of the activity_qr_scan layout under a FrameLayout root. inflate
 * delegates to bind, which throws a NullPointerException naming the first missing id.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  /**
   * Declared as a LinearLayout, so in this layout the progress id names a container rather than a
   * progress widget. Another view class there would fail bind with ClassCastException.
   */
  @NonNull
  public final LinearLayout progress;

  private ActivityQrScanBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull LinearLayout progress) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.progress = progress;
  }

 @NonNull
 @Override
 public FrameLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivityQrScanBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the new root, not the parent, is returned to bind. addView below
    // attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_qr_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivityQrScanBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // preview_view is checked first, so if both views are missing the message names preview_view.
    missingId: {
      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root.
      return new ActivityQrScanBinding((FrameLayout) rootView, previewView, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
