/*
 * Holds a direct reference to each view of the layout, found once at bind time. inflate builds the
 * layout and passes its root to bind. bind looks up every required child by id and either returns
 * a binding holding all of them or throws, naming the first missing id. The title bar is an
 * included layout, so it gets its own nested binding.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

/**
 * Typed view references for activity_about: the version, contact lines and the page links.
 */
public final class ActivityAboutBinding implements ViewBinding {
  /**
   * Private, with getRoot as its accessor, and typed as the layout's root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appVersion;

  @NonNull
  public final TextView guanwangText;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final TextView view1;

  @NonNull
  public final TextView view3;

  @NonNull
  public final TextView view4;

  @NonNull
  public final TextView view5;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView appVersion,
      @NonNull TextView guanwangText, @NonNull TextView qqText,
      @NonNull TitleBarCommentBinding titleBar, @NonNull TextView view1, @NonNull TextView view3,
      @NonNull TextView view4, @NonNull TextView view5) {
    this.rootView = rootView;
    this.appVersion = appVersion;
    this.guanwangText = guanwangText;
    this.qqText = qqText;
    this.titleBar = titleBar;
    this.view1 = view1;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns the layout's root rather than the
    // parent; attaching is then done by hand when asked.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.app_version;
      // Looks the id up among the views below rootView.
      TextView appVersion = ViewBindings.findChildViewById(rootView, id);
      if (appVersion == null) {
        break missingId;
      }

      id = R.id.guanwang_text;
      TextView guanwangText = ViewBindings.findChildViewById(rootView, id);
      if (guanwangText == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Built from the included layout's root, which was found like the other views.
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.view1;
      TextView view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      TextView view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      TextView view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      TextView view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type fails this cast.
      return new ActivityAboutBinding((LinearLayout) rootView, appVersion, guanwangText, qqText,
          binding_titleBar, view1, view3, view4, view5);
    }
    // Turns the int id into its resource name, in the form package:id/name, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
