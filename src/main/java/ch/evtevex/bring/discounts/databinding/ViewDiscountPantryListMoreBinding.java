/*
 * Gives typed access to view_discount_pantry_list_more: a MaterialCardView root wrapping a
 * ConstraintLayout with the id container. bind checks only for that one child and casts the root
 * to the card type.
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

import com.google.android.material.card.MaterialCardView;

public final class ViewDiscountPantryListMoreBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  public ViewDiscountPantryListMoreBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountPantryListMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent makes the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountPantryListMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching in the inflater keeps the card as the returned view; the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_discount_pantry_list_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountPantryListMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the only lookup, so a failure here is the only way to reach the throw.
      id = R.id.container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }
      // The cast needs the root to be a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ViewDiscountPantryListMoreBinding((MaterialCardView) rootView, container);
    }
    // Turns R.id.container into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
