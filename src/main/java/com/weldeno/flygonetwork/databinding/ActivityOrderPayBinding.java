/*
 * Holds typed references to the required views of the activity_order_pay layout, including the
 * title bar wrapped as a nested TitleBarCommentBinding. Both inflate overloads end in bind, which
 * is the only place an instance is built. bind fails fast with a NullPointerException naming the
 * first id it cannot find.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

/**
 * Every field is final and set once by the private constructor, so a binding keeps pointing at the
 * views it was built from.
 */
public final class ActivityOrderPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ailipayImage;

  @NonNull
  public final CardView ailipayLinear;

  @NonNull
  public final Button pay;

  @NonNull
  public final TextView payHit;

  @NonNull
  public final TextView payMoney;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final CardView wechatLinear;

  @NonNull
  public final ImageView wechtImage;

  private ActivityOrderPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ailipayImage, @NonNull CardView ailipayLinear, @NonNull Button pay,
      @NonNull TextView payHit, @NonNull TextView payMoney,
      @NonNull TitleBarCommentBinding titleBar, @NonNull CardView wechatLinear,
      @NonNull ImageView wechtImage) {
    this.rootView = rootView;
    this.ailipayImage = ailipayImage;
    this.ailipayLinear = ailipayLinear;
    this.pay = pay;
    this.payHit = payHit;
    this.payMoney = payMoney;
    this.titleBar = titleBar;
    this.wechatLinear = wechatLinear;
    this.wechtImage = wechtImage;
  }

 @NonNull
 @Override
 public ConstraintLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivityOrderPayBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so inflate returns the new root itself rather than the
    // parent, and that root is what bind needs. The parent only supplies layout params, and
    // attaching happens below.
    View root = inflater.inflate(R.layout.activity_order_pay, parent, false);
    // Passing true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivityOrderPayBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // Lookups run in a fixed order. If pay and wecht_image were both absent, id would hold
    // R.id.pay on exit, because pay is checked third and wecht_image last.
    missingId: {
      id = R.id.ailipay_image;
      ImageView ailipayImage = ViewBindings.findChildViewById(rootView, id);
      if (ailipayImage == null) {
        break missingId;
      }

      id = R.id.ailipay_linear;
      CardView ailipayLinear = ViewBindings.findChildViewById(rootView, id);
      if (ailipayLinear == null) {
        break missingId;
      }

      id = R.id.pay;
      Button pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_hit;
      TextView payHit = ViewBindings.findChildViewById(rootView, id);
      if (payHit == null) {
        break missingId;
      }

      id = R.id.pay_money;
      TextView payMoney = ViewBindings.findChildViewById(rootView, id);
      if (payMoney == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The title bar is looked up as a plain View and wrapped in its own binding, so titleBar
      // exposes that nested binding rather than the raw view.
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.wechat_linear;
      CardView wechatLinear = ViewBindings.findChildViewById(rootView, id);
      if (wechatLinear == null) {
        break missingId;
      }

      id = R.id.wecht_image;
      ImageView wechtImage = ViewBindings.findChildViewById(rootView, id);
      if (wechtImage == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout's root is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ActivityOrderPayBinding((ConstraintLayout) rootView, ailipayImage,
          ailipayLinear, pay, payHit, payMoney, binding_titleBar, wechatLinear, wechtImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
