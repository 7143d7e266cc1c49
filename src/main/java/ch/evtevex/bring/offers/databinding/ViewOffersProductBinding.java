package ch.evtevex.bring.offers.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.discounts.databinding.ViewProductBaseBinding;

/**
 * Binds a CardView root plus a nested product binding and a validity TextView.
 */
public final class ViewOffersProductBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * A nested binding rather than a View; its views are reached through this object.
   */
  @NonNull
  public final ViewProductBaseBinding product;

  @NonNull
  public final TextView tvValidity;

  public ViewOffersProductBinding(@NonNull CardView rootView,
      @NonNull ViewProductBaseBinding product, @NonNull TextView tvValidity) {
    this.rootView = rootView;
    this.product = product;
    this.tvValidity = tvValidity;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
