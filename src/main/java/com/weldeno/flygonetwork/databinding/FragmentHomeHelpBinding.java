/*
 * Wraps the fragment_home_help layout, whose top view is a LinearLayout, in a binding with its
 * progress bar, its web view and a nested TitleBarCommentBinding for the title bar. The inflate
 * overloads create the tree and delegate to bind. bind looks up three children and builds the
 * nested binding from the title_bar view before the web view is checked.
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

public final class FragmentHomeHelpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final WebView webView;

  private FragmentHomeHelpBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressbar, @NonNull TitleBarCommentBinding titleBar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.progressbar = progressbar;
    this.titleBar = titleBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHelpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and then added by hand, so the inflated root, not parent,
    // reaches bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home_help, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHelpBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      // Looked up as a plain View because it is handed on whole to TitleBarCommentBinding.bind;
      // any exception thrown there propagates before webView is searched.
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

      return new FragmentHomeHelpBinding((LinearLayout) rootView, progressbar, binding_titleBar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its readable resource name for the message; if
    // progressbar is missing, the title bar and webView are never touched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
