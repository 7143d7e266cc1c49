package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a ToggleButton, so getRoot returns a checkable view rather than a layout
 * container.
 */
public final class ViewBringWalletLoyaltyCardColorBinding implements ViewBinding {
  @NonNull
  public final ToggleButton rootView;

  @NonNull
  public final ToggleButton btnColor;

  public ViewBringWalletLoyaltyCardColorBinding(@NonNull ToggleButton rootView,
      @NonNull ToggleButton btnColor) {
    this.rootView = rootView;
    this.btnColor = btnColor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
