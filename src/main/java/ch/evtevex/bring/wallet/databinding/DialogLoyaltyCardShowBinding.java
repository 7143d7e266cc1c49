/*
 * Binds the dialog_loyalty_card_show layout: a ConstraintLayout root, a close ImageButton and an
 * included card view wrapped in ViewLoyaltyCardShowBinding. bind finds the button, then the
 * include root, then delegates the card's own children to ViewLoyaltyCardShowBinding.bind, so the
 * card's fields are reached through include.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DialogLoyaltyCardShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLoyaltyCardDialogClose;

  /**
   * Binding of the included card subtree; FragmentLoyaltyCardShowBinding uses the same card
   * binding class.
   */
  @NonNull
  public final ViewLoyaltyCardShowBinding include;

  public DialogLoyaltyCardShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnLoyaltyCardDialogClose, @NonNull ViewLoyaltyCardShowBinding include) {
    this.rootView = rootView;
    this.btnLoyaltyCardDialogClose = btnLoyaltyCardDialogClose;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyaltyCardShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoyaltyCardShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated detached, with parent used for layout params; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loyalty_card_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoyaltyCardShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLoyaltyCardDialogClose;
      ImageButton btnLoyaltyCardDialogClose = rootView.findViewById(id);
      if (btnLoyaltyCardDialogClose == null) {
        break missingId;
      }
      id = R.id.include;
      // This is found as a plain View because only its id is needed here; its children are
      // resolved by ViewLoyaltyCardShowBinding.bind, which throws with its own missing ids.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      ViewLoyaltyCardShowBinding binding_include = ViewLoyaltyCardShowBinding.bind(include);
      return new DialogLoyaltyCardShowBinding((ConstraintLayout) rootView, btnLoyaltyCardDialogClose, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
