package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a FrameLayout root and a ComposeView. Both references are annotated non-null.
 */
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
  public View getRoot() {
    // Returns the FrameLayout, not the ComposeView.
    return rootView;
  }
}
