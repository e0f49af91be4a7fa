/*
 * Collects the nineteen required children of the fragment_home_home layout, a ConstraintLayout,
 * into one binding object whose final fields are image, text, plain view and Group references.
 * Callers either inflate a fresh tree with an inflate overload or pass an existing tree to bind.
 * Both paths end in bind, which searches for each child by id in a fixed order and only then calls
 * the private constructor. A child missing from the tree stops binding with an exception naming
 * its id, so a binding that is built never has a null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

public final class FragmentHomeHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so the layout may use any view class for this id without breaking the
   * lookup.
   */
  @NonNull
  public final View bottomBg;

  @NonNull
  public final TextView comboHit;

  @NonNull
  public final TextView commTitle;

  @NonNull
  public final ImageView connectFab;

  @NonNull
  public final TextView connectStatu;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final TextView countryRight;

  @NonNull
  public final TextView deadlineDate;

  @NonNull
  public final View homeMarqueeBg;

  @NonNull
  public final ImageView homeMenu;

  @NonNull
  public final ImageView homeShare;

  @NonNull
  public final ImageView homeTopBannerRight;

  @NonNull
  public final View homeTopBg;

  @NonNull
  public final View selectCountBg;

  /**
   * A ConstraintLayout Group is a helper that is itself a View in the tree, so it is found by id
   * like the others.
   */
  @NonNull
  public final Group selectCountBgGroup;

  @NonNull
  public final TextView test;

  @NonNull
  public final View zhanwei;

  @NonNull
  public final View zhanwei1;

  /**
   * Private; the twenty arguments arrive in the order bind collected them, and each is stored
   * without further checks.
   */
  private FragmentHomeHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomBg,
      @NonNull TextView comboHit, @NonNull TextView commTitle, @NonNull ImageView connectFab,
      @NonNull TextView connectStatu, @NonNull ImageView countryIcon,
      @NonNull TextView countryName, @NonNull TextView countryRight, @NonNull TextView deadlineDate,
      @NonNull View homeMarqueeBg, @NonNull ImageView homeMenu, @NonNull ImageView homeShare,
      @NonNull ImageView homeTopBannerRight, @NonNull View homeTopBg, @NonNull View selectCountBg,
      @NonNull Group selectCountBgGroup, @NonNull TextView test, @NonNull View zhanwei,
      @NonNull View zhanwei1) {
    this.rootView = rootView;
    this.bottomBg = bottomBg;
    this.comboHit = comboHit;
    this.commTitle = commTitle;
    this.connectFab = connectFab;
    this.connectStatu = connectStatu;
    this.countryIcon = countryIcon;
    this.countryName = countryName;
    this.countryRight = countryRight;
    this.deadlineDate = deadlineDate;
    this.homeMarqueeBg = homeMarqueeBg;
    this.homeMenu = homeMenu;
    this.homeShare = homeShare;
    this.homeTopBannerRight = homeTopBannerRight;
    this.homeTopBg = homeTopBg;
    this.selectCountBg = selectCountBg;
    this.selectCountBgGroup = selectCountBgGroup;
    this.test = test;
    this.zhanwei = zhanwei;
    this.zhanwei1 = zhanwei1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from any
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand keeps the returned root as the inflated
    // ConstraintLayout rather than parent, while parent still supplies layout params;
    // attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_home_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      // The lookup order fixes which id gets reported when several are missing: with both
      // comm_title and test absent, the message names comm_title, since the search stops at the
      // first null.
      id = R.id.bottom_bg;
      View bottomBg = ViewBindings.findChildViewById(rootView, id);
      if (bottomBg == null) {
        break missingId;
      }

      id = R.id.combo_hit;
      TextView comboHit = ViewBindings.findChildViewById(rootView, id);
      if (comboHit == null) {
        break missingId;
      }

      id = R.id.comm_title;
      TextView commTitle = ViewBindings.findChildViewById(rootView, id);
      if (commTitle == null) {
        break missingId;
      }

      id = R.id.connectFab;
      // The local's type decides the cast: findChildViewById is generic, so a view with this id
      // that is not an ImageView raises ClassCastException on assignment rather than a null.
      ImageView connectFab = ViewBindings.findChildViewById(rootView, id);
      if (connectFab == null) {
        break missingId;
      }

      id = R.id.connect_statu;
      TextView connectStatu = ViewBindings.findChildViewById(rootView, id);
      if (connectStatu == null) {
        break missingId;
      }

      id = R.id.country_icon;
      ImageView countryIcon = ViewBindings.findChildViewById(rootView, id);
      if (countryIcon == null) {
        break missingId;
      }

      id = R.id.country_name;
      TextView countryName = ViewBindings.findChildViewById(rootView, id);
      if (countryName == null) {
        break missingId;
      }

      id = R.id.country_right;
      TextView countryRight = ViewBindings.findChildViewById(rootView, id);
      if (countryRight == null) {
        break missingId;
      }

      id = R.id.deadline_date;
      TextView deadlineDate = ViewBindings.findChildViewById(rootView, id);
      if (deadlineDate == null) {
        break missingId;
      }

      id = R.id.home_marquee_bg;
      View homeMarqueeBg = ViewBindings.findChildViewById(rootView, id);
      if (homeMarqueeBg == null) {
        break missingId;
      }

      id = R.id.home_menu;
      ImageView homeMenu = ViewBindings.findChildViewById(rootView, id);
      if (homeMenu == null) {
        break missingId;
      }

      id = R.id.home_share;
      ImageView homeShare = ViewBindings.findChildViewById(rootView, id);
      if (homeShare == null) {
        break missingId;
      }

      id = R.id.home_top_banner_right;
      ImageView homeTopBannerRight = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBannerRight == null) {
        break missingId;
      }

      id = R.id.home_top_bg;
      View homeTopBg = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBg == null) {
        break missingId;
      }

      id = R.id.select_count_bg;
      View selectCountBg = ViewBindings.findChildViewById(rootView, id);
      if (selectCountBg == null) {
        break missingId;
      }

      id = R.id.select_count_bg_group;
      // Unlike the View-typed lookups, this one requires the view with this id to be a Group.
      Group selectCountBgGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectCountBgGroup == null) {
        break missingId;
      }

      id = R.id.test;
      TextView test = ViewBindings.findChildViewById(rootView, id);
      if (test == null) {
        break missingId;
      }

      id = R.id.zhanwei;
      View zhanwei = ViewBindings.findChildViewById(rootView, id);
      if (zhanwei == null) {
        break missingId;
      }

      id = R.id.zhanwei1;
      // The nineteenth and last check; reaching the return below means every required child
      // exists.
      View zhanwei1 = ViewBindings.findChildViewById(rootView, id);
      if (zhanwei1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; the fields are filled from
      // the locals in the same order they were found.
      return new FragmentHomeHomeBinding((ConstraintLayout) rootView, bottomBg, comboHit, commTitle,
          connectFab, connectStatu, countryIcon, countryName, countryRight, deadlineDate,
          homeMarqueeBg, homeMenu, homeShare, homeTopBannerRight, homeTopBg, selectCountBg,
          selectCountBgGroup, test, zhanwei, zhanwei1);
    }
    // Reached only through a break, with id holding the last id tried; getResourceName converts it
    // to the readable resource name used in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
