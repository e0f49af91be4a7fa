/*
 * Binds the activity_my_account layout to twenty-six final fields. Twenty-five are child views of
 * several types, among them a Guideline and an RCImageView; the last is the title bar, wrapped as
 * a TitleBarCommentBinding. Both inflate variants inflate the layout and forward its root to bind.
 * bind runs every lookup in the same order as the fields and leaves a labelled block at the first
 * absent id, which is turned into a resource name and thrown as a NullPointerException. Otherwise
 * the private constructor receives all the views at once.
 */
package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;
import com.weldeno.flygonetwork.ui.view.RCImageView;

public final class ActivityMyAccountBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountType;

  @NonNull
  public final TextView agencHit;

  @NonNull
  public final TextView agencMoney;

  @NonNull
  public final TextView award;

  @NonNull
  public final TextView awardHit;

  @NonNull
  public final TextView awardTimeHit;

  @NonNull
  public final TextView awardTotalTime;

  @NonNull
  public final View comboBg;

  /**
   * A Guideline places other views but shows no content of its own; bind still requires it like
   * any other view, so a layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline5;

  /**
   * A view with this id that is not an RCImageView throws ClassCastException in bind, not the
   * missing-view NullPointerException.
   */
  @NonNull
  public final RCImageView imageHeader;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final TextView logout;

  @NonNull
  public final View logoutBg;

  @NonNull
  public final TextView modificationPassword;

  @NonNull
  public final View modificationPasswordBg;

  @NonNull
  public final TextView modificationPasswordHit;

  @NonNull
  public final View myAccountBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView residueTime;

  @NonNull
  public final View residueTimeBg;

  @NonNull
  public final TextView residueTimeHit;

  /**
   * Holds the binding built from the title_bar view, not the raw View.
   */
  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final View upgradeBg;

  @NonNull
  public final TextView upgradeText;

  @NonNull
  public final TextView vipType;

  @NonNull
  public final TextView vipTypeHit;

  /**
   * Takes the views in the order bind finds them, with the title bar binding in place of its view.
   * Being private, it is reached only through bind, and bind calls it only when every argument has
   * been found.
   */
  private ActivityMyAccountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountType, @NonNull TextView agencHit, @NonNull TextView agencMoney,
      @NonNull TextView award, @NonNull TextView awardHit, @NonNull TextView awardTimeHit,
      @NonNull TextView awardTotalTime, @NonNull View comboBg, @NonNull Guideline guideline5,
      @NonNull RCImageView imageHeader, @NonNull ImageView ivVip, @NonNull TextView logout,
      @NonNull View logoutBg, @NonNull TextView modificationPassword,
      @NonNull View modificationPasswordBg, @NonNull TextView modificationPasswordHit,
      @NonNull View myAccountBg, @NonNull TextView name, @NonNull TextView residueTime,
      @NonNull View residueTimeBg, @NonNull TextView residueTimeHit,
      @NonNull TitleBarCommentBinding titleBar, @NonNull View upgradeBg,
      @NonNull TextView upgradeText, @NonNull TextView vipType, @NonNull TextView vipTypeHit) {
    this.rootView = rootView;
    this.accountType = accountType;
    this.agencHit = agencHit;
    this.agencMoney = agencMoney;
    this.award = award;
    this.awardHit = awardHit;
    this.awardTimeHit = awardTimeHit;
    this.awardTotalTime = awardTotalTime;
    this.comboBg = comboBg;
    this.guideline5 = guideline5;
    this.imageHeader = imageHeader;
    this.ivVip = ivVip;
    this.logout = logout;
    this.logoutBg = logoutBg;
    this.modificationPassword = modificationPassword;
    this.modificationPasswordBg = modificationPasswordBg;
    this.modificationPasswordHit = modificationPasswordHit;
    this.myAccountBg = myAccountBg;
    this.name = name;
    this.residueTime = residueTime;
    this.residueTimeBg = residueTimeBg;
    this.residueTimeHit = residueTimeHit;
    this.titleBar = titleBar;
    this.upgradeBg = upgradeBg;
    this.upgradeText = upgradeText;
    this.vipType = vipType;
    this.vipTypeHit = vipTypeHit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from one and the caller has to
   * place getRoot() itself.
   */
  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate returning the inflated root rather than the parent. The parent,
    // when given, still supplies layout params.
    View root = inflater.inflate(R.layout.activity_my_account, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccountBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is overwritten before each of the twenty-six lookups, so on a break it names the one that
    // failed. For example, if only residue_time_bg is missing, the nineteen lookups before it pass
    // and the message names residue_time_bg.
    missingId: {
      id = R.id.account_type;
      TextView accountType = ViewBindings.findChildViewById(rootView, id);
      if (accountType == null) {
        break missingId;
      }

      id = R.id.agenc_hit;
      TextView agencHit = ViewBindings.findChildViewById(rootView, id);
      if (agencHit == null) {
        break missingId;
      }

      id = R.id.agenc_money;
      TextView agencMoney = ViewBindings.findChildViewById(rootView, id);
      if (agencMoney == null) {
        break missingId;
      }

      id = R.id.award;
      TextView award = ViewBindings.findChildViewById(rootView, id);
      if (award == null) {
        break missingId;
      }

      id = R.id.award_hit;
      TextView awardHit = ViewBindings.findChildViewById(rootView, id);
      if (awardHit == null) {
        break missingId;
      }

      id = R.id.award_time_hit;
      TextView awardTimeHit = ViewBindings.findChildViewById(rootView, id);
      if (awardTimeHit == null) {
        break missingId;
      }

      id = R.id.award_total_time;
      TextView awardTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (awardTotalTime == null) {
        break missingId;
      }

      id = R.id.combo_bg;
      View comboBg = ViewBindings.findChildViewById(rootView, id);
      if (comboBg == null) {
        break missingId;
      }

      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.image_header;
      // The assignment performs the generic lookup's cast; a non-RCImageView view found under
      // image_header throws here.
      RCImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageHeader == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.logout;
      TextView logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.logout_bg;
      View logoutBg = ViewBindings.findChildViewById(rootView, id);
      if (logoutBg == null) {
        break missingId;
      }

      id = R.id.modification_password;
      TextView modificationPassword = ViewBindings.findChildViewById(rootView, id);
      if (modificationPassword == null) {
        break missingId;
      }

      id = R.id.modification_password_bg;
      View modificationPasswordBg = ViewBindings.findChildViewById(rootView, id);
      if (modificationPasswordBg == null) {
        break missingId;
      }

      id = R.id.modification_password_hit;
      TextView modificationPasswordHit = ViewBindings.findChildViewById(rootView, id);
      if (modificationPasswordHit == null) {
        break missingId;
      }

      id = R.id.my_account_bg;
      View myAccountBg = ViewBindings.findChildViewById(rootView, id);
      if (myAccountBg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.residue_time;
      TextView residueTime = ViewBindings.findChildViewById(rootView, id);
      if (residueTime == null) {
        break missingId;
      }

      id = R.id.residue_time_bg;
      View residueTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (residueTimeBg == null) {
        break missingId;
      }

      id = R.id.residue_time_hit;
      TextView residueTimeHit = ViewBindings.findChildViewById(rootView, id);
      if (residueTimeHit == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // The nested binding is built right after its view is found, before the four lookups that
      // follow. If one of those fails, the exception leaves bind and this binding is dropped.
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.upgrade_bg;
      View upgradeBg = ViewBindings.findChildViewById(rootView, id);
      if (upgradeBg == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      TextView upgradeText = ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      id = R.id.vip_type;
      TextView vipType = ViewBindings.findChildViewById(rootView, id);
      if (vipType == null) {
        break missingId;
      }

      id = R.id.vip_type_hit;
      TextView vipTypeHit = ViewBindings.findChildViewById(rootView, id);
      if (vipTypeHit == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed; the cast needs a ConstraintLayout root.
      return new ActivityMyAccountBinding((ConstraintLayout) rootView, accountType, agencHit,
          agencMoney, award, awardHit, awardTimeHit, awardTotalTime, comboBg, guideline5,
          imageHeader, ivVip, logout, logoutBg, modificationPassword, modificationPasswordBg,
          modificationPasswordHit, myAccountBg, name, residueTime, residueTimeBg, residueTimeHit,
          binding_titleBar, upgradeBg, upgradeText, vipType, vipTypeHit);
    }
    // Reached only by a break. The numeric id is turned into its resource name so the message
    // identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
