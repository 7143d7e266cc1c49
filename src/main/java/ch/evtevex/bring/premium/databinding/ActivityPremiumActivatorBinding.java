/*
 * Wraps the premium activator activity layout, whose root ConstraintLayout is the only view it
 * exposes. bind() performs no child lookups, so it cannot fail on missing ids, only on a root of
 * the wrong type.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityPremiumActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityPremiumActivatorBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_premium_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumActivatorBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the given view is not a ConstraintLayout; there are no required
    // children to check.
    return new ActivityPremiumActivatorBinding((ConstraintLayout) rootView);
  }
}
