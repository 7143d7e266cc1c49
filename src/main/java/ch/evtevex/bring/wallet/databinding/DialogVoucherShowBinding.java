package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog form of the voucher view. The nested ViewVoucherShowBinding in include holds the voucher
 * children, and the FrameLayout only wraps them.
 */
public final class DialogVoucherShowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewVoucherShowBinding include;

  public DialogVoucherShowBinding(@NonNull FrameLayout rootView,
      @NonNull ViewVoucherShowBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
