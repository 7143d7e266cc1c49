package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View references for a voucher list item, rooted at a MaterialCardView. There is no bind method,
 * so the caller must supply all five child views plus the root, none null.
 */
public final class ViewWalletVoucherBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageView ivVoucherThumb;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValidityState;

  public ViewWalletVoucherBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnEdit, @NonNull ImageView ivVoucherThumb, @NonNull TextView tvDiscount,
      @NonNull TextView tvName, @NonNull TextView tvValidityState) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivVoucherThumb = ivVoucherThumb;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvValidityState = tvValidityState;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The card itself is the root view.
    return rootView;
  }
}
