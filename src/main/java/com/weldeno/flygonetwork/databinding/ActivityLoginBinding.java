/*
 * Binds the activity_login layout to typed fields, so callers reach its thirteen child views and
 * its title bar without repeated lookups. Either inflate variant inflates the layout and passes
 * the root to bind. bind looks each id up in a fixed order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. On success the private constructor stores
 * every view in a final field. The title bar is stored as a nested TitleBarCommentBinding rather
 * than a View.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ConstraintLayout, and is exposed only through getRoot,
   * as the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText account;

  @NonNull
  public final View editBg;

  @NonNull
  public final TextView forgetpassword;

  @NonNull
  public final View line;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final TextView loginMode;

  @NonNull
  public final EditText password;

  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final TextView phonePrefix;

  @NonNull
  public final CheckBox privateAgreement;

  @NonNull
  public final TextView reginHint;

  @NonNull
  public final ImageView showPassword;

  /**
   * Holds the binding built from the title_bar view, not the view itself.
   */
  @NonNull
  public final TitleBarCommentBinding titleBar;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no partly bound instance
   * exists.
   */
  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText account,
      @NonNull View editBg, @NonNull TextView forgetpassword, @NonNull View line,
      @NonNull Button loginButton, @NonNull TextView loginHint, @NonNull TextView loginMode,
      @NonNull EditText password, @NonNull EditText phoneNumber, @NonNull TextView phonePrefix,
      @NonNull CheckBox privateAgreement, @NonNull TextView reginHint,
      @NonNull ImageView showPassword, @NonNull TitleBarCommentBinding titleBar) {
    this.rootView = rootView;
    this.account = account;
    this.editBg = editBg;
    this.forgetpassword = forgetpassword;
    this.line = line;
    this.loginButton = loginButton;
    this.loginHint = loginHint;
    this.loginMode = loginMode;
    this.password = password;
    this.phoneNumber = phoneNumber;
    this.phonePrefix = phonePrefix;
    this.privateAgreement = privateAgreement;
    this.reginHint = reginHint;
    this.showPassword = showPassword;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must place getRoot() in the view
   * hierarchy itself.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to the inflater. If it were true, inflate would return the
    // parent instead of the inflated root, and bind needs the root. The parent still supplies
    // layout params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is reassigned before each lookup, so on a break it holds the id that failed. The checks
    // run in field order, so only the first absent view is reported: if both password and
    // show_password were missing, the message names password.
    missingId: {
      id = R.id.account;
      EditText account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.edit_bg;
      View editBg = ViewBindings.findChildViewById(rootView, id);
      if (editBg == null) {
        break missingId;
      }

      id = R.id.forgetpassword;
      TextView forgetpassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetpassword == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loginButton;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = ViewBindings.findChildViewById(rootView, id);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_mode;
      TextView loginMode = ViewBindings.findChildViewById(rootView, id);
      if (loginMode == null) {
        break missingId;
      }

      id = R.id.password;
      EditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.phone_number;
      EditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.phone_prefix;
      TextView phonePrefix = ViewBindings.findChildViewById(rootView, id);
      if (phonePrefix == null) {
        break missingId;
      }

      id = R.id.private_agreement;
      CheckBox privateAgreement = ViewBindings.findChildViewById(rootView, id);
      if (privateAgreement == null) {
        break missingId;
      }

      id = R.id.regin_hint;
      TextView reginHint = ViewBindings.findChildViewById(rootView, id);
      if (reginHint == null) {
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
      // The field keeps this nested binding, built only once the title bar view has been found.
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      // The cast needs a ConstraintLayout root; any other root type throws ClassCastException
      // here, after all the lookups have passed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, account, editBg, forgetpassword,
          line, loginButton, loginHint, loginMode, password, phoneNumber, phonePrefix,
          privateAgreement, reginHint, showPassword, binding_titleBar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
