package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Has the same field names and types as ViewOffersFrontDiscountProviderBinding. It is still a
 * separate type, and it is the only one accepted as content of
 * ViewProviderWithOffersCompactBinding.
 */
public final class ViewOffersFrontDiscountCompactProviderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProviderImage;

  @NonNull
  public final TextView tvDiscountCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvProviderDescription;

  @NonNull
  public final TextView tvProviderName;

  /**
   * Stores each argument as given. No check enforces the non-null annotations.
   */
  public ViewOffersFrontDiscountCompactProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProviderImage, @NonNull TextView tvDiscountCount, @NonNull TextView tvMore,
      @NonNull TextView tvProviderDescription, @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.ivProviderImage = ivProviderImage;
    this.tvDiscountCount = tvDiscountCount;
    this.tvMore = tvMore;
    this.tvProviderDescription = tvProviderDescription;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
