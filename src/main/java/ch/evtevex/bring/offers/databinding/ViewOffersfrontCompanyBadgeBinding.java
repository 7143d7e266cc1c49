package ch.evtevex.bring.offers.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root with two ImageViews and a TextView.
 */
public final class ViewOffersfrontCompanyBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCompanyFavourite;

  @NonNull
  public final ImageView ivFavouriteStatus;

  @NonNull
  public final TextView tvCompanyFavourite;

  /**
   * Both ImageView parameters share a type, so swapping ivCompanyFavourite and ivFavouriteStatus
   * still compiles silently.
   */
  public ViewOffersfrontCompanyBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCompanyFavourite, @NonNull ImageView ivFavouriteStatus,
      @NonNull TextView tvCompanyFavourite) {
    this.rootView = rootView;
    this.ivCompanyFavourite = ivCompanyFavourite;
    this.ivFavouriteStatus = ivFavouriteStatus;
    this.tvCompanyFavourite = tvCompanyFavourite;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
