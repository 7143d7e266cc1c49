package ch.evtevex.bring.settings.databinding;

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
  public View getRoot() {
    return rootView;
  }
}
