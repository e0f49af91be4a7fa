/*
 * Binds the activity_my_message layout to a RecyclerView, a TextView and a nested title bar
 * binding. inflate forwards the inflated root to bind. bind looks the three ids up in order and
 * throws a NullPointerException that names the first one missing; otherwise the private
 * constructor stores all three in final fields.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivityMyMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView2;

  /**
   * Built by passing the title_bar view to TitleBarCommentBinding.bind, so this field is a
   * binding, not a View.
   */
  @NonNull
  public final TitleBarCommentBinding titleBar;

  private ActivityMyMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView2,
      @NonNull TitleBarCommentBinding titleBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textView2 = textView2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the inflated root, which bind needs. With attachToParent true,
    // the addView below requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id tracks the current lookup: if only textView2 is missing, recyclerView passes and the
    // exception names textView2.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      // Reached only when all three views are found; the cast needs a ConstraintLayout root.
      return new ActivityMyMessageBinding((ConstraintLayout) rootView, recyclerView, textView2,
          binding_titleBar);
    }
    // Only a break reaches here, with id set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
