/*
 * Holds typed references to the seventeen required views of the activity_order_swich layout, with
 * the title bar wrapped as a nested TitleBarCommentBinding. Both inflate overloads and a direct
 * bind call end in bind. bind looks every id up in a fixed order and throws a NullPointerException
 * naming the first one it cannot find. Callers read views straight from the public final fields,
 * which never change after construction.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class ActivityOrderSwichBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout; getRoot is its only accessor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class under bottom_bg satisfies this binding.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView comboMoney;

  @NonNull
  public final TextView comboName;

  @NonNull
  public final TextView commodityCount;

  @NonNull
  public final TextView commodityMoney;

  @NonNull
  public final CardView couponCard;

  @NonNull
  public final TextView lineName;

  /**
   * submit is declared as a TextView. If the layout put a non-TextView under this id, bind would
   * throw ClassCastException at the lookup, because the generic result is cast when assigned.
   */
  @NonNull
  public final TextView submit;

  @NonNull
  public final CardView swichComboCard;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final TextView totalMoney;

  @NonNull
  public final TextView tvCanUseCoupon;

  @NonNull
  public final TextView upgradeHit;

  private ActivityOrderSwichBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull TextView comboMoney, @NonNull TextView comboName,
      @NonNull TextView commodityCount, @NonNull TextView commodityMoney,
      @NonNull CardView couponCard, @NonNull TextView lineName, @NonNull TextView submit,
      @NonNull CardView swichComboCard, @NonNull TextView text, @NonNull TextView text2,
      @NonNull TextView text3, @NonNull TextView textView,
      @NonNull TitleBarCommentBinding titleBar, @NonNull TextView totalMoney,
      @NonNull TextView tvCanUseCoupon, @NonNull TextView upgradeHit) {
    // Plain assignment. The private constructor is reached only from bind, after every view has
    // been checked non-null.
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.comboMoney = comboMoney;
    this.comboName = comboName;
    this.commodityCount = commodityCount;
    this.commodityMoney = commodityMoney;
    this.couponCard = couponCard;
    this.lineName = lineName;
    this.submit = submit;
    this.swichComboCard = swichComboCard;
    this.text = text;
    this.text2 = text2;
    this.text3 = text3;
    this.textView = textView;
    this.titleBar = titleBar;
    this.totalMoney = totalMoney;
    this.tvCanUseCoupon = tvCanUseCoupon;
    this.upgradeHit = upgradeHit;
  }

 @NonNull
 @Override
 public ConstraintLayout getRoot() {
    return rootView;
  }

 @NonNull
 public static ActivityOrderSwichBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

 @NonNull
 public static ActivityOrderSwichBinding inflate(@NonNull LayoutInflater inflater,
     @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // which is what bind needs. The parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_order_swich, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

 @NonNull
 public static ActivityOrderSwichBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with that view's id in id.
    int id;
    // With seventeen ordered lookups, the reported id is the earliest missing one. If both
    // combo_name and upgrade_hit were absent, the message would name combo_name, which is checked
    // third.
    missingId: {
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.combo_money;
      TextView comboMoney = ViewBindings.findChildViewById(rootView, id);
      if (comboMoney == null) {
        break missingId;
      }

      id = R.id.combo_name;
      TextView comboName = ViewBindings.findChildViewById(rootView, id);
      if (comboName == null) {
        break missingId;
      }

      id = R.id.commodity_count;
      TextView commodityCount = ViewBindings.findChildViewById(rootView, id);
      if (commodityCount == null) {
        break missingId;
      }

      id = R.id.commodity_money;
      TextView commodityMoney = ViewBindings.findChildViewById(rootView, id);
      if (commodityMoney == null) {
        break missingId;
      }

      id = R.id.coupon_card;
      CardView couponCard = ViewBindings.findChildViewById(rootView, id);
      if (couponCard == null) {
        break missingId;
      }

      id = R.id.line_name;
      TextView lineName = ViewBindings.findChildViewById(rootView, id);
      if (lineName == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.swich_combo_card;
      CardView swichComboCard = ViewBindings.findChildViewById(rootView, id);
      if (swichComboCard == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // This layout's title bar is looked up under R.id.titleBar, not R.id.title_bar as in the
      // other bindings here. It is then wrapped by TitleBarCommentBinding.bind.
      id = R.id.titleBar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.total_money;
      TextView totalMoney = ViewBindings.findChildViewById(rootView, id);
      if (totalMoney == null) {
        break missingId;
      }

      id = R.id.tv_can_use_coupon;
      TextView tvCanUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCanUseCoupon == null) {
        break missingId;
      }

      id = R.id.upgrade_hit;
      TextView upgradeHit = ViewBindings.findChildViewById(rootView, id);
      if (upgradeHit == null) {
        break missingId;
      }

      // Runs only once all seventeen views are found. The ConstraintLayout cast throws
      // ClassCastException if the layout's root is another class.
      return new ActivityOrderSwichBinding((ConstraintLayout) rootView, bottomBg, comboMoney,
          comboName, commodityCount, commodityMoney, couponCard, lineName, submit, swichComboCard,
          text, text2, text3, textView, binding_titleBar, totalMoney, tvCanUseCoupon, upgradeHit);
    }
    // The numeric id is turned into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
