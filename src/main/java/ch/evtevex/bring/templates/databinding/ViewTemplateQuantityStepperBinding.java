package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the stepper's add and remove images, the servings text and an untyped child view.
 */
public final class ViewTemplateQuantityStepperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAddQuantityStepper;

  @NonNull
  public final ImageView ivRemoveQuantityStepper;

  @NonNull
  public final TextView tvServings;

  /**
   * Typed only as View, so callers get no widget-specific methods from it.
   */
  @NonNull
  public final View view;

  /**
   * Both steppers are ImageView, so exchanging them compiles yet swaps add and remove.
   */
  public ViewTemplateQuantityStepperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAddQuantityStepper, @NonNull ImageView ivRemoveQuantityStepper,
      @NonNull TextView tvServings, @NonNull View view) {
    this.rootView = rootView;
    this.ivAddQuantityStepper = ivAddQuantityStepper;
    this.ivRemoveQuantityStepper = ivRemoveQuantityStepper;
    this.tvServings = tvServings;
    this.view = view;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
