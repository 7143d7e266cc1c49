/*
 * Wraps the wallet's empty-state layout, which exposes only its root view. inflate reads the
 * layout unattached and hands the root to bind, which wraps it with no child lookups.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

public final class ViewBringWalletEmptyStateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewBringWalletEmptyStateBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringWalletEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringWalletEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding the root afterwards keeps bind working on the layout's own
    // root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.view_bring_wallet_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringWalletEmptyStateBinding bind(@NonNull View rootView) {
    // Nothing is looked up or checked here: a root that is not a ConstraintLayout throws
    // ClassCastException.
    return new ViewBringWalletEmptyStateBinding((ConstraintLayout) rootView);
  }
}
