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
import com.weldeno.flygonetwork.ui.view.VerificationCode;

/**
 * Typed view references for activity_get_verification_code: the hints, the code box and the
 * countdown.
 */
public final class ActivityGetVerificationCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final VerificationCode verificationCode;

  @NonNull
  public final TextView verificationHint;

  @NonNull
  public final TextView verificationHint2;

  @NonNull
  public final TextView verificationTime;

  private ActivityGetVerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarCommentBinding titleBar, @NonNull VerificationCode verificationCode,
      @NonNull TextView verificationHint, @NonNull TextView verificationHint2,
      @NonNull TextView verificationTime) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.verificationCode = verificationCode;
    this.verificationHint = verificationHint;
    this.verificationHint2 = verificationHint2;
    this.verificationTime = verificationTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_get_verification_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetVerificationCodeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.verification_code;
      VerificationCode verificationCode = ViewBindings.findChildViewById(rootView, id);
      if (verificationCode == null) {
        break missingId;
      }

      id = R.id.verification_hint;
      TextView verificationHint = ViewBindings.findChildViewById(rootView, id);
      if (verificationHint == null) {
        break missingId;
      }

      id = R.id.verification_hint2;
      TextView verificationHint2 = ViewBindings.findChildViewById(rootView, id);
      if (verificationHint2 == null) {
        break missingId;
      }

      id = R.id.verification_time;
      TextView verificationTime = ViewBindings.findChildViewById(rootView, id);
      if (verificationTime == null) {
        break missingId;
      }

      return new ActivityGetVerificationCodeBinding((LinearLayout) rootView, binding_titleBar,
          verificationCode, verificationHint, verificationHint2, verificationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
