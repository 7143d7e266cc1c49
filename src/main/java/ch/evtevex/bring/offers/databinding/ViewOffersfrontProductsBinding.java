package ch.evtevex.bring.offers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Both root and rvProducts are RecyclerViews; getRoot returns rootView, never rvProducts.
 */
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
  public View getRoot() {
    return rootView;
  }

}
