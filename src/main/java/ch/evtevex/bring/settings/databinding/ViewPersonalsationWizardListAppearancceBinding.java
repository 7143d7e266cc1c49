/*
 * Wraps the list appearance page of the personalisation wizard, exposing its next button, the
 * nested binding of the included list appearance layout, and the ConstraintLayout root. bind
 * checks the button first, then finds the include's root view and builds
 * IncludeListAppearanceBinding from it; any absent child ends in a NullPointerException naming its
 * resource.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPersonalsationWizardListAppearancceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final IncludeListAppearanceBinding include;

  public ViewPersonalsationWizardListAppearancceBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull IncludeListAppearanceBinding include) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPersonalsationWizardListAppearancceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalsationWizardListAppearancceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation uses the parent only for layout parameters; when attachToParent is true, addView
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personalsation_wizard_list_appearancce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalsationWizardListAppearancceBinding bind(@NonNull View rootView) {
    int id;
    // If btnNext is absent the block exits before the include is searched, so the message names
    // btnNext even when the include is also absent.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      // The nested bind runs only after the null check above, so it always receives the found
      // include view.
      IncludeListAppearanceBinding binding_include = IncludeListAppearanceBinding.bind(include);
      return new ViewPersonalsationWizardListAppearancceBinding((ConstraintLayout) rootView, btnNext, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
