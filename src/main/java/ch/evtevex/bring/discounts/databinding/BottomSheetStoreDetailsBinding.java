package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the store details sheet. getRoot returns the ConstraintLayout that holds these
 * views.
 */
public final class BottomSheetStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaveStoreLabel;

  /**
   * tvAddress, tvName and tvSaveStoreLabel are all TextViews, so a swapped argument order compiles
   * unnoticed.
   */
  public BottomSheetStoreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button button, @NonNull ImageView ivLogo,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvSaveStoreLabel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.button = button;
    this.ivLogo = ivLogo;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvSaveStoreLabel = tvSaveStoreLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
