/*
 * Binds an offer product card: inflate builds the layout, and bind finds a product child view and
 * a validity text inside the CardView root. The product child is wrapped in its own nested
 * binding, so callers reach its inner views through the product field.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.discounts.databinding.ViewProductBaseBinding;

public final class ViewOffersProductBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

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
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offers_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersProductBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The product child is fetched as a plain View because it is passed straight to
      // ViewProductBaseBinding.bind rather than stored directly.
      id = R.id.product;
      View product = rootView.findViewById(id);
      if (product == null) {
        break missingId;
      }
      // This nested bind runs before tvValidity is looked up, so any failure inside it happens
      // before the validity text is checked.
      ViewProductBaseBinding binding_product = ViewProductBaseBinding.bind(product);
      id = R.id.tvValidity;
      TextView tvValidity = rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CardView.
      return new ViewOffersProductBinding((CardView) rootView, binding_product, tvValidity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
