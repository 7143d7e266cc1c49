package ch.evtevex.bring.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root ConstraintLayout. Any other view in this layout has to be found through
 * rootView.
 */
public final class ActivityBringWalletNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBringWalletNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutWallet, @NonNull FragmentContainerView walletNavHostFragment) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
