/*
 * Wraps the views of the fragment_home_buy layout in one object, with a typed, non-null field for
 * each required child, so callers reach the views without doing their own lookups. Either inflate
 * overload creates the view tree and hands it to bind. bind finds the six children by id, checks
 * each for null and passes them to the private constructor. It also works on a tree inflated
 * elsewhere. The fields are final and set once, so a binding keeps pointing at the same views for
 * its whole life.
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

public final class FragmentHomeBuyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView advanved;

  @NonNull
  public final TextView common;

  @NonNull
  public final TextView emptyHit;

  @NonNull
  public final TextView hit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView special;

  /**
   * Only bind calls this, and only after every child has been found, so no field is ever null.
   */
  private FragmentHomeBuyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView advanved,
      @NonNull TextView common, @NonNull TextView emptyHit, @NonNull TextView hit,
      @NonNull RecyclerView recyclerView, @NonNull TextView special) {
    this.rootView = rootView;
    this.advanved = advanved;
    this.common = common;
    this.emptyHit = emptyHit;
    this.hit = hit;
    this.recyclerView = recyclerView;
    this.special = special;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while attaching by hand keeps
    // root as the returned view; inflating with attach set to true would return parent instead.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBuyBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.advanved;
      TextView advanved = ViewBindings.findChildViewById(rootView, id);
      if (advanved == null) {
        break missingId;
      }

      id = R.id.common;
      TextView common = ViewBindings.findChildViewById(rootView, id);
      if (common == null) {
        break missingId;
      }

      id = R.id.empty_hit;
      TextView emptyHit = ViewBindings.findChildViewById(rootView, id);
      if (emptyHit == null) {
        break missingId;
      }

      id = R.id.hit;
      TextView hit = ViewBindings.findChildViewById(rootView, id);
      if (hit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.special;
      TextView special = ViewBindings.findChildViewById(rootView, id);
      if (special == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentHomeBuyBinding((ConstraintLayout) rootView, advanved, common, emptyHit,
          hit, recyclerView, special);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // If, say, hit is absent, id still holds the hit id, recyclerView and special are never
    // searched, and the message ends with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
