package ch.evtevex.bring.wallet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Wallet list screen. appbar is the nested default app bar binding, rvWallet is the list, and
 * swipeRefreshLayout is its pull-to-refresh layout.
 */
public final class FragmentBringWalletBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvWallet;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  public FragmentBringWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull RecyclerView rvWallet,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvWallet = rvWallet;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the ConstraintLayout root, not the SwipeRefreshLayout.
    return rootView;
  }
}
