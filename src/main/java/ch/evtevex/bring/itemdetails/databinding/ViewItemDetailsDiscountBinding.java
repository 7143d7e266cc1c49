package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.discounts.databinding.ViewDiscountItemDetailsBinding;

/**
 * Wraps a nested binding from the discounts module in a CardView root. The nested views are
 * reached through discount.
 */
public final class ViewItemDetailsDiscountBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ViewDiscountItemDetailsBinding discount;

  public ViewItemDetailsDiscountBinding(@NonNull CardView rootView,
      @NonNull ViewDiscountItemDetailsBinding discount) {
    this.rootView = rootView;
    this.discount = discount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
