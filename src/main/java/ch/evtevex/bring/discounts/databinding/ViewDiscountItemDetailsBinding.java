package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Only btnRemoveDiscount is held beside the root ConstraintLayout that getRoot returns.
 */
public final class ViewDiscountItemDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnRemoveDiscount;

  public ViewDiscountItemDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnRemoveDiscount) {
    this.rootView = rootView;
    this.btnRemoveDiscount = btnRemoveDiscount;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
