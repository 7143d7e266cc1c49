/*
 * Wraps the themes page of the personalisation wizard, exposing its next button, the nested
 * binding of the included theme chooser layout, and the ConstraintLayout root. inflate passes the
 * new view to bind, which resolves the button, then the include's root view, wraps that in
 * IncludeThemeChooserBinding, and throws a NullPointerException naming the first absent child.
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

public final class ViewPersonalsationWizardThemesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final IncludeThemeChooserBinding include;

  public ViewPersonalsationWizardThemesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull IncludeThemeChooserBinding include) {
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
  public static ViewPersonalsationWizardThemesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPersonalsationWizardThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout parameters during inflation; actual attaching is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_personalsation_wizard_themes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPersonalsationWizardThemesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnNext then include; a break leaves id on the first absent one, which the
    // resource name lookup turns into the message text.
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
      // The theme chooser binding is built from the include's own root view, so it sees only the
      // views inside that include.
      IncludeThemeChooserBinding binding_include = IncludeThemeChooserBinding.bind(include);
      return new ViewPersonalsationWizardThemesBinding((ConstraintLayout) rootView, btnNext, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
