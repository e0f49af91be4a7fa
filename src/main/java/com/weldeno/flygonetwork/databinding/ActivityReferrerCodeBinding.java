/*
 * Holds the three required views of the activity_referrer_code layout: a progress bar, a title bar
 * and a WebView under a LinearLayout root. Both inflate overloads end in bind, which checks each
 * id in order and throws a NullPointerException naming the first missing one.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivityReferrerCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A nested binding, built by TitleBarCommentBinding.bind from the view found under title_bar.
   */
  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final WebView webView;

  private ActivityReferrerCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TitleBarCommentBinding titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

 @NonNull
 @Override
 public LinearLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivityReferrerCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivityReferrerCodeBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root rather than the parent, so bind
    // receives the right view. Attaching is done below.
    View root = inflater.inflate(R.layout.activity_referrer_code, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivityReferrerCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // Order matters for the message. With progressBar and webView both absent, id ends as
    // R.id.progressBar, the first lookup.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all three lookups pass. Throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityReferrerCodeBinding((LinearLayout) rootView, progressBar, binding_titleBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
