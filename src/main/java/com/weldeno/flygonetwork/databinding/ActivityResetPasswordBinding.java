/*
 * Holds the six required views of the activity_reset_password layout, among them the password
 * EditText, the showPassword ImageView and the title bar as a nested TitleBarCommentBinding. Both
 * inflate overloads feed the inflated root to bind. bind resolves each id in a fixed order and
 * throws a NullPointerException naming the first one it cannot find. Every field is final, so
 * callers always read the views that were bound.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final EditText password;

  @NonNull
  public final TextView resetPasswordHint;

  @NonNull
  public final TextView resetPasswordHint2;

  @NonNull
  public final ImageView showPassword;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private ActivityResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button loginButton, @NonNull EditText password,
      @NonNull TextView resetPasswordHint, @NonNull TextView resetPasswordHint2,
      @NonNull ImageView showPassword, @NonNull TitleBarCommentBinding titleBar) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.password = password;
    this.resetPasswordHint = resetPasswordHint;
    this.resetPasswordHint2 = resetPasswordHint2;
    this.showPassword = showPassword;
    this.titleBar = titleBar;
  }

 @NonNull
 @Override
 public ConstraintLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the new root, not the parent. The parent,
    // if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    // When true, parent must be non-null, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // loginButton is checked first and title_bar last, so with both missing the message names
    // loginButton.
    missingId: {
      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.reset_password_hint;
      TextView resetPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordHint == null) {
        break missingId;
      }

      id = R.id.reset_password_hint2;
      TextView resetPasswordHint2 = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordHint2 == null) {
        break missingId;
      }

      id = R.id.showPassword;
      ImageView showPassword = ViewBindings.findChildViewById(rootView, id);
      if (showPassword == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is the last lookup and is wrapped in its own binding before the instance is
      // built.
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      return new ActivityResetPasswordBinding((ConstraintLayout) rootView, loginButton, password,
          resetPasswordHint, resetPasswordHint2, showPassword, binding_titleBar);
    }
    // The message carries the full resource name resolved from the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
