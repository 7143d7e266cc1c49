package ch.evtevex.bring.specials.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root layout, and getRoot() returns exactly the view given to the constructor.
 */
public final class ActivitySpecialsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivitySpecialsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
