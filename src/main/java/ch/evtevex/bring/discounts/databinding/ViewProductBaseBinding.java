package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a product view. All fields are final and non-null, so they keep the views passed in.
 */
public final class ViewProductBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAddToList;

  /**
   * Typed as a plain View, so only View members can be used on it without a cast.
   */
  @NonNull
  public final View btnDetails;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivRetailer;

  @NonNull
  public final AppCompatTextView tvAddToList;

  @NonNull
  public final TextView tvDiscountHighlight;

  @NonNull
  public final TextView tvDiscountPercent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewPrice;

  /**
   * The old and new prices are separate TextViews, so each can be set on its own.
   */
  @NonNull
  public final TextView tvOldPrice;

  public ViewProductBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAddToList, @NonNull View btnDetails,
      @NonNull ImageView ivProductImage, @NonNull ImageView ivRetailer,
      @NonNull Placeholder placeholderTopContent, @NonNull AppCompatTextView tvAddToList,
      @NonNull TextView tvDiscountHighlight, @NonNull TextView tvDiscountPercent,
      @NonNull TextView tvName, @NonNull TextView tvNewPrice, @NonNull TextView tvOldPrice) {
    this.rootView = rootView;
    this.btnAddToList = btnAddToList;
    this.btnDetails = btnDetails;
    this.ivProductImage = ivProductImage;
    this.ivRetailer = ivRetailer;
    this.tvAddToList = tvAddToList;
    this.tvDiscountHighlight = tvDiscountHighlight;
    this.tvDiscountPercent = tvDiscountPercent;
    this.tvName = tvName;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
  }

  /**
   * Returns the ConstraintLayout root that holds all the views above.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
