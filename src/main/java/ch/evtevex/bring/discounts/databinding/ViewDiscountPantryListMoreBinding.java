package ch.evtevex.bring.discounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * getRoot returns the MaterialCardView, not container. Use container when the ConstraintLayout
 * itself is needed.
 */
public final class ViewDiscountPantryListMoreBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ConstraintLayout container;

  public ViewDiscountPantryListMoreBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
