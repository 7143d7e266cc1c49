/*
 * Binds the view_bring_wallet_loyalty_card_color layout, whose root is a single ToggleButton. bind
 * resolves btnColor from that root and wraps both in an instance, throwing if the id is not found.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringWalletLoyaltyCardColorBinding implements ViewBinding {
  @NonNull
  public final ToggleButton rootView;

  /**
   * A ToggleButton has no children, so findViewById on the root matches only the root itself; when
   * bind succeeds, this field and rootView are the same object.
   */
  @NonNull
  public final ToggleButton btnColor;

  public ViewBringWalletLoyaltyCardColorBinding(@NonNull ToggleButton rootView,
      @NonNull ToggleButton btnColor) {
    this.rootView = rootView;
    this.btnColor = btnColor;
  }

  @Override
  @NonNull
  public ToggleButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringWalletLoyaltyCardColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringWalletLoyaltyCardColorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent gives layout params only; attachToParent true adds the button afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_bring_wallet_loyalty_card_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringWalletLoyaltyCardColorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnColor;
      ToggleButton btnColor = rootView.findViewById(id);
      if (btnColor == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a ToggleButton.
      return new ViewBringWalletLoyaltyCardColorBinding((ToggleButton) rootView, btnColor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
