package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog wrapper around the shared loyalty card view. Card children are reached through the nested
 * binding, for example include.ivLoyaltyCard.
 */
public final class DialogLoyaltyCardShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnLoyaltyCardDialogClose;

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
  public View getRoot() {
    return rootView;
  }
}
