/*
 * Binds the activity_bring_wallet_navigation layout and exposes its ConstraintLayout root. bind
 * requires a layoutWallet ConstraintLayout and a wallet_nav_host_fragment FragmentContainerView
 * under that root, and throws before any instance exists, naming whichever is absent first.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringWalletNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBringWalletNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutWallet, @NonNull FragmentContainerView walletNavHostFragment) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringWalletNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringWalletNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is created unattached, with parent used only for layout params; when attachToParent
    // is true it is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_bring_wallet_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringWalletNavigationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.layoutWallet;
      // The assignment casts the found view to ConstraintLayout, so a view with this id of another
      // type fails with ClassCastException rather than reaching the break.
      ConstraintLayout layoutWallet = rootView.findViewById(id);
      if (layoutWallet == null) {
        break missingId;
      }
      id = R.id.wallet_nav_host_fragment;
      FragmentContainerView walletNavHostFragment = rootView.findViewById(id);
      if (walletNavHostFragment == null) {
        break missingId;
      }
      return new ActivityBringWalletNavigationBinding((ConstraintLayout) rootView, layoutWallet, walletNavHostFragment);
    }
    // getResourceName turns the saved id into the full package:type/entry name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
