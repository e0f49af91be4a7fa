/*
 * Gives typed access to the view_vpn_app_item layout: a MaterialCardView root holding an icon,
 * name and package texts, type texts, and two LinearLayout rows with their texts. inflate builds
 * the tree and hands it to bind, which looks up all nine children once and fails on the first one
 * absent. Every field is therefore non-null once a binding exists.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.weldeno.flygonetwork.R;

public final class ViewVpnAppItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appTypeText;

  @NonNull
  public final LinearLayout corePathLayout;

  @NonNull
  public final TextView corePathText;

  @NonNull
  public final TextView coreTypeText;

  @NonNull
  public final LinearLayout goVersionLayout;

  @NonNull
  public final TextView goVersionText;

  @NonNull
  public final TextView packageName;

  /**
   * Only bind calls this, after every lookup has succeeded, so all ten arguments are non-null.
   */
  private ViewVpnAppItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView appIcon,
      @NonNull TextView appName, @NonNull TextView appTypeText,
      @NonNull LinearLayout corePathLayout, @NonNull TextView corePathText,
      @NonNull TextView coreTypeText, @NonNull LinearLayout goVersionLayout,
      @NonNull TextView goVersionText, @NonNull TextView packageName) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appName = appName;
    this.appTypeText = appTypeText;
    this.corePathLayout = corePathLayout;
    this.corePathText = corePathText;
    this.coreTypeText = coreTypeText;
    this.goVersionLayout = goVersionLayout;
    this.goVersionText = goVersionText;
    this.packageName = packageName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVpnAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVpnAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the card itself rather than the parent.
    // The parent is used only for layout params, and the addView below does the attaching. A null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.view_vpn_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVpnAppItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order, and each sets id before it searches. A break therefore
    // leaves id at the first missing view, and views later in the list are never checked. For
    // example, if appName is absent, id stays R.id.appName and the message ends with its resource
    // name, like package:id/appName.
    missingId: {
      id = R.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.appTypeText;
      TextView appTypeText = ViewBindings.findChildViewById(rootView, id);
      if (appTypeText == null) {
        break missingId;
      }

      id = R.id.corePathLayout;
      LinearLayout corePathLayout = ViewBindings.findChildViewById(rootView, id);
      if (corePathLayout == null) {
        break missingId;
      }

      id = R.id.corePathText;
      TextView corePathText = ViewBindings.findChildViewById(rootView, id);
      if (corePathText == null) {
        break missingId;
      }

      id = R.id.coreTypeText;
      TextView coreTypeText = ViewBindings.findChildViewById(rootView, id);
      if (coreTypeText == null) {
        break missingId;
      }

      id = R.id.goVersionLayout;
      LinearLayout goVersionLayout = ViewBindings.findChildViewById(rootView, id);
      if (goVersionLayout == null) {
        break missingId;
      }

      id = R.id.goVersionText;
      TextView goVersionText = ViewBindings.findChildViewById(rootView, id);
      if (goVersionText == null) {
        break missingId;
      }

      id = R.id.packageName;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      // rootView must be a MaterialCardView; any other root type throws ClassCastException here
      // instead of the missing-view error.
      return new ViewVpnAppItemBinding((MaterialCardView) rootView, appIcon, appName, appTypeText,
          corePathLayout, corePathText, coreTypeText, goVersionLayout, goVersionText, packageName);
    }
    // Callers see a NullPointerException carrying the resource name whenever the layout lacks any
    // required ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
