package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the activator's configuration section.
 */
public final class ViewPremiumActivatorConfigurationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the configuration buttons. This binding keeps no references to the buttons themselves.
   */
  @NonNull
  public final LinearLayout llConfigurationButtons;

  public ViewPremiumActivatorConfigurationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llConfigurationButtons) {
    this.rootView = rootView;
    this.llConfigurationButtons = llConfigurationButtons;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
