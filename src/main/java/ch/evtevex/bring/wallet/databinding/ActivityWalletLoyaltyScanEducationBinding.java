package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.CenterBottomImageView;

/**
 * Exposes the root plus the close and continue buttons. Any other view in this layout has to be
 * found through rootView.
 */
public final class ActivityWalletLoyaltyScanEducationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnOkContinue;

  public ActivityWalletLoyaltyScanEducationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnOkContinue, @NonNull Guideline guideline2,
      @NonNull CenterBottomImageView ivIntroImage, @NonNull TextView tvIntroText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOkContinue = btnOkContinue;
  }

  @Override
  @NonNull
  public View getRoot() {
    // This is the ConstraintLayout passed in, not one of its children.
    return rootView;
  }
}
