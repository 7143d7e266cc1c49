package ch.evtevex.bring.premium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding with only a root; it holds no references to child views.
 */
public final class ActivityPremiumActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityPremiumActivatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
