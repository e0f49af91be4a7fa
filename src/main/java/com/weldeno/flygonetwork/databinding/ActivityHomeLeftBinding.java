package com.weldeno.flygonetwork.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldeno.flygonetwork.R;

/**
 * Typed view references for activity_home_left: the account header, the plan and the menu list.
 */
public final class ActivityHomeLeftBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button3;

  @NonNull
  public final TextView comboType;

  @NonNull
  public final LinearLayout layerHeader;

  @NonNull
  public final TextView noVip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView singText;

  @NonNull
  public final TitleBarCommentBinding titleBar;

  @NonNull
  public final TextView userId;

  private ActivityHomeLeftBinding(@NonNull LinearLayout rootView, @NonNull Button button3,
      @NonNull TextView comboType, @NonNull LinearLayout layerHeader, @NonNull TextView noVip,
      @NonNull RecyclerView recyclerView, @NonNull TextView singText,
      @NonNull TitleBarCommentBinding titleBar, @NonNull TextView userId) {
    this.rootView = rootView;
    this.button3 = button3;
    this.comboType = comboType;
    this.layerHeader = layerHeader;
    this.noVip = noVip;
    this.recyclerView = recyclerView;
    this.singText = singText;
    this.titleBar = titleBar;
    this.userId = userId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.button3;
      Button button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.combo_type;
      TextView comboType = ViewBindings.findChildViewById(rootView, id);
      if (comboType == null) {
        break missingId;
      }

      id = R.id.layer_header;
      LinearLayout layerHeader = ViewBindings.findChildViewById(rootView, id);
      if (layerHeader == null) {
        break missingId;
      }

      id = R.id.no_vip;
      TextView noVip = ViewBindings.findChildViewById(rootView, id);
      if (noVip == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sing_text;
      TextView singText = ViewBindings.findChildViewById(rootView, id);
      if (singText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      TitleBarCommentBinding binding_titleBar = TitleBarCommentBinding.bind(titleBar);

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      return new ActivityHomeLeftBinding((LinearLayout) rootView, button3, comboType, layerHeader,
          noVip, recyclerView, singText, binding_titleBar, userId);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
