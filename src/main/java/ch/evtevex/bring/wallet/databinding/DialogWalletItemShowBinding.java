/*
 * View binding for the dialog_wallet_item_show layout: a FrameLayout root holding one ComposeView.
 * The inflate overloads inflate the layout, optionally attach it, and delegate to bind(). bind()
 * looks up the required ComposeView and throws if it is absent.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class DialogWalletItemShowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composeDialog;

  public DialogWalletItemShowBinding(@NonNull FrameLayout rootView,
      @NonNull ComposeView composeDialog) {
    this.rootView = rootView;
    this.composeDialog = composeDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWalletItemShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWalletItemShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated with attachToParent false, so the parent only supplies layout parameters.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_wallet_item_show, parent, false);
    if (attachToParent) {
      // Precondition: when attachToParent is true, parent must be non-null, otherwise this call
      // fails with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWalletItemShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing view break out while keeping id set. Control then falls
    // through to the error path below.
    missingId: {
      id = R.id.composeDialog;
      ComposeView composeDialog = rootView.findViewById(id);
      if (composeDialog == null) {
        break missingId;
      }
      // The cast assumes the layout root is a FrameLayout; any other root type fails here with
      // ClassCastException.
      return new DialogWalletItemShowBinding((FrameLayout) rootView, composeDialog);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
