/*
 * Binds the quantity stepper layout: a ConstraintLayout containing add and remove ImageViews, a
 * servings TextView and one further view kept as a plain View. Inflation and binding follow the
 * same route as the other bindings. Bind finds each child in turn and throws a
 * NullPointerException that names the first absent id.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
   * Typed as a plain View, so its lookup accepts any widget type placed under R.id.view.
   */
  @NonNull
  public final View view;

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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateQuantityStepperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the root to parent only when attachToParent is true, which requires a non-null parent.
   */
  @NonNull
  public static ViewTemplateQuantityStepperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_template_quantity_stepper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run add, remove, servings, then view. If ivRemoveQuantityStepper is missing, the
   * message names its resource, and tvServings and view are not looked up.
   */
  @NonNull
  public static ViewTemplateQuantityStepperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivAddQuantityStepper;
      ImageView ivAddQuantityStepper = rootView.findViewById(id);
      if (ivAddQuantityStepper == null) {
        break missingId;
      }
      id = R.id.ivRemoveQuantityStepper;
      ImageView ivRemoveQuantityStepper = rootView.findViewById(id);
      if (ivRemoveQuantityStepper == null) {
        break missingId;
      }
      id = R.id.tvServings;
      TextView tvServings = rootView.findViewById(id);
      if (tvServings == null) {
        break missingId;
      }
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless rootView is a ConstraintLayout.
      return new ViewTemplateQuantityStepperBinding((ConstraintLayout) rootView, ivAddQuantityStepper, ivRemoveQuantityStepper, tvServings, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
