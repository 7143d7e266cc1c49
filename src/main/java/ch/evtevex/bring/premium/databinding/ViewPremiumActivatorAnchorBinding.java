/*
 * Binds the activator anchor layout: a ConstraintLayout root holding an ImageView and title and
 * description TextViews. inflate() creates the view tree, and bind() resolves the three ids in
 * order and throws with the resource name of the first one missing.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPremiumActivatorAnchorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivator;

  @NonNull
  public final TextView tvActivatorDescription;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewPremiumActivatorAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivator, @NonNull TextView tvActivatorDescription,
      @NonNull TextView tvActivatorTitle) {
    this.rootView = rootView;
    this.ivActivator = ivActivator;
    this.tvActivatorDescription = tvActivatorDescription;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumActivatorAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumActivatorAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is applied below rather than by the inflater, and requires a non-null parent
    // when true.
    View root = inflater.inflate(R.layout.view_premium_activator_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPremiumActivatorAnchorBinding bind(@NonNull View rootView) {
    // Set before each lookup so the exception after the block names the id that failed.
    int id;
    missingId: {
      id = R.id.ivActivator;
      ImageView ivActivator = rootView.findViewById(id);
      if (ivActivator == null) {
        break missingId;
      }
      id = R.id.tvActivatorDescription;
      TextView tvActivatorDescription = rootView.findViewById(id);
      if (tvActivatorDescription == null) {
        break missingId;
      }
      id = R.id.tvActivatorTitle;
      TextView tvActivatorTitle = rootView.findViewById(id);
      if (tvActivatorTitle == null) {
        break missingId;
      }
      // Reached only when all three views exist; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewPremiumActivatorAnchorBinding((ConstraintLayout) rootView, ivActivator, tvActivatorDescription, tvActivatorTitle);
    }
    // For example, a layout lacking tvActivatorTitle passes the first two checks and reports that
    // id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
