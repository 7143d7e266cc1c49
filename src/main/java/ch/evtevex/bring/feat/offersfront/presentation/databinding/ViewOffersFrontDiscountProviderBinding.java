package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Provider row with image, name, description, discount count and a "more" text. It is the content
 * type of ViewProviderWithOffersBinding.
 */
public final class ViewOffersFrontDiscountProviderBinding implements ViewBinding {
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
   * There are four TextView parameters, so swapping two still compiles but binds the wrong fields.
   * Follow the parameter names.
   */
  public ViewOffersFrontDiscountProviderBinding(@NonNull ConstraintLayout rootView,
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
