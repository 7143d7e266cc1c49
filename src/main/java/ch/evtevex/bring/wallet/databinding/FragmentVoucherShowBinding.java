package ch.evtevex.bring.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Full-screen voucher view. include has the same ViewVoucherShowBinding type as
 * DialogVoucherShowBinding, so code that fills the voucher fields can take either.
 */
public final class FragmentVoucherShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewVoucherShowBinding include;

  @NonNull
  public final Toolbar toolbar;

  public FragmentVoucherShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewVoucherShowBinding include, @NonNull Guideline leftGuideline,
      @NonNull Guideline rightGuideline, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.include = include;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
