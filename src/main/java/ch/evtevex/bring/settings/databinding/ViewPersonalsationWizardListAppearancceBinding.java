package ch.evtevex.bring.settings.databinding;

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
  public View getRoot() {
    return rootView;
  }
}
