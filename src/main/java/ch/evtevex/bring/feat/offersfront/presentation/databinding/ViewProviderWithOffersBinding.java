package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.recyclerview.NestedRecyclerView;

/**
 * Provider card combining a provider header binding, a background layout and a nested list of
 * discounts.
 */
public final class ViewProviderWithOffersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * content is a binding, so its views are reached as content.tvProviderName and similar, not as
   * fields of this class.
   */
  @NonNull
  public final ViewOffersFrontDiscountProviderBinding content;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final NestedRecyclerView rvDiscountsList;

  public ViewProviderWithOffersBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOffersFrontDiscountProviderBinding content, @NonNull LinearLayout llBackground,
      @NonNull NestedRecyclerView rvDiscountsList) {
    this.rootView = rootView;
    this.content = content;
    this.llBackground = llBackground;
    this.rvDiscountsList = rvDiscountsList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
