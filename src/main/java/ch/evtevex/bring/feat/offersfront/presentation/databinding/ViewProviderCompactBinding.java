package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Compact provider row with image, name, description, discount count, a "new" badge with label,
 * and a next icon.
 */
public final class ViewProviderCompactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ImageView ivNextIcon;

  @NonNull
  public final ImageView ivProviderImage;

  @NonNull
  public final TextView tvDiscountCount;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvProviderDescription;

  @NonNull
  public final TextView tvProviderName;

  /**
   * There are three ImageViews and four TextViews. Arguments of the same type can be swapped
   * without a compile error, so order must follow the parameter names.
   */
  public ViewProviderCompactBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewBadge, @NonNull ImageView ivNextIcon,
      @NonNull ImageView ivProviderImage, @NonNull TextView tvDiscountCount,
      @NonNull TextView tvNewLabel, @NonNull TextView tvProviderDescription,
      @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.ivNewBadge = ivNewBadge;
    this.ivNextIcon = ivNextIcon;
    this.ivProviderImage = ivProviderImage;
    this.tvDiscountCount = tvDiscountCount;
    this.tvNewLabel = tvNewLabel;
    this.tvProviderDescription = tvProviderDescription;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
