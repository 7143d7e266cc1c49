package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the discount activator row. Every field is set once in the constructor and is
 * never null, so callers read them without null checks.
 */
public final class ViewHomeDiscountActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDiscountIndicator;

  @NonNull
  public final ImageView ivEmptyDiscountIndicator;

  @NonNull
  public final TextView tvActivatorTitle;

  @NonNull
  public final TextView tvDiscountsCount;

  @NonNull
  public final TextView tvNewLabel;

  public ViewHomeDiscountActivatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDiscountIndicator, @NonNull ImageView ivEmptyDiscountIndicator,
      @NonNull TextView tvActivatorTitle, @NonNull TextView tvDiscountsCount,
      @NonNull TextView tvNewLabel) {
    this.rootView = rootView;
    this.ivDiscountIndicator = ivDiscountIndicator;
    this.ivEmptyDiscountIndicator = ivEmptyDiscountIndicator;
    this.tvActivatorTitle = tvActivatorTitle;
    this.tvDiscountsCount = tvDiscountsCount;
    this.tvNewLabel = tvNewLabel;
  }

  /**
   * Returns the ConstraintLayout itself; this is the view to attach to a parent or to set as
   * content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
