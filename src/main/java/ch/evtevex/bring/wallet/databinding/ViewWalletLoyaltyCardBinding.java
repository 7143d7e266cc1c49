package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for a loyalty card item, rooted at a MaterialCardView. There is no bind method,
 * so the caller must pass in every view, and none may be null.
 */
public final class ViewWalletLoyaltyCardBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnLoyaltyCardEdit;

  @NonNull
  public final TextView etLoyaltyCardName;

  @NonNull
  public final ImageView ivLoyaltyCard;

  public ViewWalletLoyaltyCardBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnLoyaltyCardEdit, @NonNull TextView etLoyaltyCardName,
      @NonNull ImageView ivLoyaltyCard) {
    this.rootView = rootView;
    this.btnLoyaltyCardEdit = btnLoyaltyCardEdit;
    this.etLoyaltyCardName = etLoyaltyCardName;
    this.ivLoyaltyCard = ivLoyaltyCard;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The card itself is the root view.
    return rootView;
  }
}
