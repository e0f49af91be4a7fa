/*
 * Holds typed references to the five required views of the activity_per_app_proxy layout, whose
 * root is a CoordinatorLayout. Both inflate overloads route through bind, which resolves each id
 * in a fixed order and throws a NullPointerException naming the first one it cannot find. An
 * instance exists only once every lookup has succeeded.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.weldeno.flygonetwork.R;

public final class ActivityPerAppProxyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView appList;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final TextView perAppProxyMode;

  /**
   * Here progress is a Material LinearProgressIndicator. The QR scan binding uses the same
   * R.id.progress for a LinearLayout, so the field type depends on the layout, not the id.
   */
  @NonNull
  public final LinearProgressIndicator progress;

  @NonNull
  public final MaterialToolbar toolbar;

  private ActivityPerAppProxyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView appList, @NonNull AppBarLayout appbarLayout,
      @NonNull TextView perAppProxyMode, @NonNull LinearProgressIndicator progress,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appList = appList;
    this.appbarLayout = appbarLayout;
    this.perAppProxyMode = perAppProxyMode;
    this.progress = progress;
    this.toolbar = toolbar;
  }

 @NonNull
 @Override
 public CoordinatorLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivityPerAppProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivityPerAppProxyBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the new root instead of the parent. A non-null
    // parent still lends its layout params.
    View root = inflater.inflate(R.layout.activity_per_app_proxy, parent, false);
    // True requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivityPerAppProxyBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // If app_list and toolbar were both missing, id would end as R.id.app_list, the first lookup,
    // and that name goes into the message.
    missingId: {
      id = R.id.app_list;
      RecyclerView appList = ViewBindings.findChildViewById(rootView, id);
      if (appList == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.per_app_proxy_mode;
      TextView perAppProxyMode = ViewBindings.findChildViewById(rootView, id);
      if (perAppProxyMode == null) {
        break missingId;
      }

      id = R.id.progress;
      LinearProgressIndicator progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a CoordinatorLayout; any other root throws
      // ClassCastException here, after all five lookups have passed.
      return new ActivityPerAppProxyBinding((CoordinatorLayout) rootView, appList, appbarLayout,
          perAppProxyMode, progress, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
