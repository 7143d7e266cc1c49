package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * tvListName and tvMatchingDiscountsTitle share a type, so constructor order, list name first, is
 * all that keeps them apart.
 */
public final class ViewDiscountsMappingTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvMatchingDiscountsTitle;

  public ViewDiscountsMappingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvListName, @NonNull TextView tvMatchingDiscountsTitle) {
    this.rootView = rootView;
    this.tvListName = tvListName;
    this.tvMatchingDiscountsTitle = tvMatchingDiscountsTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
