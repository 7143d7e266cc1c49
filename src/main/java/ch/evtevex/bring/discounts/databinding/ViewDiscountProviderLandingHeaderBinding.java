package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * rootView and clHeader are both ConstraintLayouts. getRoot returns rootView, so code aimed at the
 * header block must use clHeader.
 */
public final class ViewDiscountProviderLandingHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivProviderLogo;

  @NonNull
  public final TextView tvStoreDetails;

  public ViewDiscountProviderLandingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivProviderLogo,
      @NonNull TextView tvStoreDetails) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivProviderLogo = ivProviderLogo;
    this.tvStoreDetails = tvStoreDetails;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
