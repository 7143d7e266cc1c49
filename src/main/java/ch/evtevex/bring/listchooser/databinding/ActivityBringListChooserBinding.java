package ch.evtevex.bring.listchooser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the root layout only; no child views are exposed.
 */
public final class ActivityBringListChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBringListChooserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
