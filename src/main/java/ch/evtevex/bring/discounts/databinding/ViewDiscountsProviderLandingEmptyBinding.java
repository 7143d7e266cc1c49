/*
 * Wraps the empty landing layout, whose root is a ConstraintLayout and which has no child views
 * referenced by id. bind only casts the root, so unlike the other bindings here it never throws
 * for a missing child.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewDiscountsProviderLandingEmptyBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ViewDiscountsProviderLandingEmptyBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewDiscountsProviderLandingEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsProviderLandingEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so that the optional addView below does the attaching and the view
    // is added at most once.
    View root = inflater.inflate(R.layout.view_discounts_provider_landing_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsProviderLandingEmptyBinding bind(@NonNull View rootView) {
    // The cast is the only check: a root that is not a ConstraintLayout throws ClassCastException.
    return new ViewDiscountsProviderLandingEmptyBinding((ConstraintLayout) rootView);
  }
}
