package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding that wraps a nested premium profile binding inside a FrameLayout root.
 */
public final class ViewPremiumActivatorProfileBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Views of the included profile layout are reached through this nested binding.
   */
  @NonNull
  public final ViewPremiumProfileBinding profile;

  public ViewPremiumActivatorProfileBinding(@NonNull FrameLayout rootView,
      @NonNull ViewPremiumProfileBinding profile) {
    this.rootView = rootView;
    this.profile = profile;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
