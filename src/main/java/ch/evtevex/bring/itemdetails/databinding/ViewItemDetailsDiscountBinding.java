/*
 * Binds view_item_details_discount, a CardView whose content is an included discount layout.
 * bind() finds that included view and passes it to ViewDiscountItemDetailsBinding.bind(), exposing
 * the resulting nested binding as the discount field.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.discounts.databinding.ViewDiscountItemDetailsBinding;

public final class ViewItemDetailsDiscountBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A nested binding rather than a view; the included layout's children are reached through its
   * own fields.
   */
  @NonNull
  public final ViewDiscountItemDetailsBinding discount;

  public ViewItemDetailsDiscountBinding(@NonNull CardView rootView,
      @NonNull ViewDiscountItemDetailsBinding discount) {
    this.rootView = rootView;
    this.discount = discount;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailsDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_details_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsDiscountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount;
      // The included view is found by the include's ID, so it must keep R.id.discount for this
      // lookup to succeed.
      View discount = rootView.findViewById(id);
      if (discount == null) {
        break missingId;
      }
      // Any failure inside the nested bind() propagates from here rather than through this block's
      // missing-ID path.
      ViewDiscountItemDetailsBinding binding_discount = ViewDiscountItemDetailsBinding.bind(discount);
      return new ViewItemDetailsDiscountBinding((CardView) rootView, binding_discount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
