/*
 * Gives typed access to view_discount_item_details, a ConstraintLayout whose one required child is
 * the btnRemoveDiscount ImageView; bind checks for it and fails with a NullPointerException naming
 * it when absent.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewDiscountItemDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemoveDiscount;

  public ViewDiscountItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemoveDiscount) {
    this.rootView = rootView;
    this.btnRemoveDiscount = btnRemoveDiscount;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountItemDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountItemDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so bind always receives the layout root; attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_discount_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, a break can only report btnRemoveDiscount.
      id = R.id.btnRemoveDiscount;
      ImageView btnRemoveDiscount = rootView.findViewById(id);
      if (btnRemoveDiscount == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewDiscountItemDetailsBinding((ConstraintLayout) rootView, btnRemoveDiscount);
    }
    // Reached only when the button was not found; its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
