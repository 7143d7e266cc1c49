/*
 * Binds the product list layout, whose root is itself a RecyclerView; bind looks up one
 * RecyclerView by id and stores both references.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewOffersfrontProductsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvProducts;

  public ViewOffersfrontProductsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvProducts) {
    this.rootView = rootView;
    this.rvProducts = rvProducts;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersfrontProductsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontProductsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false, so the list is added to parent only through the explicit addView, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offersfront_products, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontProductsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvProducts;
      // findViewById also tests the view it is called on, so if the root carries R.id.rvProducts,
      // rootView and rvProducts refer to the same RecyclerView.
      RecyclerView rvProducts = rootView.findViewById(id);
      if (rvProducts == null) {
        break missingId;
      }
      // The cast fails unless the layout root is a RecyclerView.
      return new ViewOffersfrontProductsBinding((RecyclerView) rootView, rvProducts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
