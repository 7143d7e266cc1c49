/*
 * Wraps the layout that holds the add-loyalty-card button and its text. Either path, inflating the
 * layout or passing in an already inflated root, ends in bind. bind looks up both child views by
 * id and keeps them with the root in fields that never change. The root must be a ConstraintLayout
 * and both views must exist, or bind throws.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

public final class ViewAddLoyaltyCardToWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddLoyaltyCardButton;

  @NonNull
  public final TextView tvAddToWallet;

  public ViewAddLoyaltyCardToWalletBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAddLoyaltyCardButton, @NonNull TextView tvAddToWallet) {
    this.rootView = rootView;
    this.btnAddLoyaltyCardButton = btnAddLoyaltyCardButton;
    this.tvAddToWallet = tvAddToWallet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddLoyaltyCardToWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAddLoyaltyCardToWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind gets the layout's own root. With
    // attachToParent true the root is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_add_loyalty_card_to_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddLoyaltyCardToWalletBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it at the first view that is missing. Code
    // after this labelled block runs only on such a miss.
    missingId: {
      id = R.id.btnAddLoyaltyCardButton;
      Button btnAddLoyaltyCardButton = rootView.findViewById(id);
      if (btnAddLoyaltyCardButton == null) {
        break missingId;
      }
      id = R.id.tvAddToWallet;
      TextView tvAddToWallet = rootView.findViewById(id);
      if (tvAddToWallet == null) {
        break missingId;
      }
      // Casting the root throws ClassCastException when the layout's root is not a
      // ConstraintLayout.
      return new ViewAddLoyaltyCardToWalletBinding((ConstraintLayout) rootView, btnAddLoyaltyCardButton, tvAddToWallet);
    }
    // The message names the missing view by its resource name, e.g. the button's name when
    // btnAddLoyaltyCardButton is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
