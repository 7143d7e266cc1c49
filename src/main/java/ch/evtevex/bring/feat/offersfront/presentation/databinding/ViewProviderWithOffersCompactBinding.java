package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.recyclerview.NestedRecyclerView;

/**
 * Compact counterpart of ViewProviderWithOffersBinding. It has the same shape, except that content
 * uses the compact provider binding type.
 */
public final class ViewProviderWithOffersCompactBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ViewOffersFrontDiscountCompactProviderBinding, so the full-size provider binding
   * cannot be passed even though its fields match.
   */
  @NonNull
  public final ViewOffersFrontDiscountCompactProviderBinding content;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final NestedRecyclerView rvDiscountsList;

  public ViewProviderWithOffersCompactBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOffersFrontDiscountCompactProviderBinding content,
      @NonNull LinearLayout llBackground, @NonNull NestedRecyclerView rvDiscountsList) {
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
