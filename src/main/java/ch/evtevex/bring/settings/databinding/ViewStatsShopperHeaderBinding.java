/*
 * Wraps view_stats_shopper_header and keeps only its root ConstraintLayout. The two-argument
 * inflate requires an ivShopper child and throws a NullPointerException naming it if absent, but
 * keeps no reference to it. bind, reached through the other inflate overloads, only casts the root
 * and checks no children.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewStatsShopperHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewStatsShopperHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsShopperHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_stats_shopper_header, parent, false);

    int id = R.id.ivShopper;
    ImageView ivShopper = ViewBindings.findChildViewById(rootView, id);
    if (ivShopper == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewStatsShopperHeaderBinding((ConstraintLayout) rootView);
  }

  @NonNull
  public static ViewStatsShopperHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsShopperHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView so that bind gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.view_stats_shopper_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsShopperHeaderBinding bind(@NonNull View rootView) {
    // No lookup runs, so any ConstraintLayout or subclass is accepted; any other view throws a
    // ClassCastException.
    return new ViewStatsShopperHeaderBinding((ConstraintLayout) rootView);
  }
}
