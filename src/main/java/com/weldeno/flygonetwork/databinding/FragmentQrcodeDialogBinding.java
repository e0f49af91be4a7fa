/*
 * Binds the fragment_qrcode_dialog layout, a CoordinatorLayout, to its BottomSheetDragHandleView,
 * the qr_code image view and the qrcode_layout frame. Either inflate overload creates the tree and
 * calls bind, which searches the three ids in order and builds the binding once all are present.
 * bind can also wrap a tree created elsewhere.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.weldeno.flygonetwork.R;

public final class FragmentQrcodeDialogBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomSheetDragHandleView dragHandle;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final FrameLayout qrcodeLayout;

  private FragmentQrcodeDialogBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomSheetDragHandleView dragHandle, @NonNull ImageView qrCode,
      @NonNull FrameLayout qrcodeLayout) {
    this.rootView = rootView;
    this.dragHandle = dragHandle;
    this.qrCode = qrCode;
    this.qrcodeLayout = qrcodeLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not resolved against any container; use the
    // three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the returned root is the CoordinatorLayout itself; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_qrcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.drag_handle;
      // The generic lookup casts to BottomSheetDragHandleView on assignment, so a different view
      // type with this id throws ClassCastException instead of breaking out.
      BottomSheetDragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.qr_code;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrcode_layout;
      FrameLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      return new FragmentQrcodeDialogBinding((CoordinatorLayout) rootView, dragHandle, qrCode,
          qrcodeLayout);
    }
    // Example: with drag_handle and qr_code present but qrcode_layout absent, id holds the
    // qrcode_layout id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
