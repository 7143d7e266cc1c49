/*
 * Holds typed references to the view_wallet_loyalty_card layout, whose root is a MaterialCardView,
 * for an edit button, a name text view and an image. Inflating always goes through bind, which
 * resolves the three children in a fixed order. If any child is missing, bind throws with that
 * child's resource name, so a binding exists only when all three views were found.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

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
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletLoyaltyCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated against the parent for layout params but not attached; attachToParent
    // then adds it explicitly, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_wallet_loyalty_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries btnLoyaltyCardEdit, then etLoyaltyCardName, then ivLoyaltyCard, recording each id before
   * the lookup so that the first missing one is reported.
   */
  @NonNull
  public static ViewWalletLoyaltyCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLoyaltyCardEdit;
      // The generic findViewById infers the target type, so a view of the wrong type fails with
      // ClassCastException at this assignment.
      ImageButton btnLoyaltyCardEdit = rootView.findViewById(id);
      if (btnLoyaltyCardEdit == null) {
        break missingId;
      }
      id = R.id.etLoyaltyCardName;
      TextView etLoyaltyCardName = rootView.findViewById(id);
      if (etLoyaltyCardName == null) {
        break missingId;
      }
      id = R.id.ivLoyaltyCard;
      ImageView ivLoyaltyCard = rootView.findViewById(id);
      if (ivLoyaltyCard == null) {
        break missingId;
      }
      // A root that is not a MaterialCardView fails this cast with ClassCastException.
      return new ViewWalletLoyaltyCardBinding((MaterialCardView) rootView, btnLoyaltyCardEdit, etLoyaltyCardName, ivLoyaltyCard);
    }
    // getResourceName throws Resources.NotFoundException if the id is unknown; otherwise it gives
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
