package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the activator status layout; getRoot returns the ConstraintLayout root.
 */
public final class ViewPremiumActivatorStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding for the nested profile layout, so its views are reached through this field instead of
   * a separate lookup.
   */
  @NonNull
  public final ViewPremiumProfileBinding include;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTitle;

  public ViewPremiumActivatorStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPremiumProfileBinding include, @NonNull TextView tvDescription,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.include = include;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
