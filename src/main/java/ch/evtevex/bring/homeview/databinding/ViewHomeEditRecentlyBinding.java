package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the bar that edits recently used items. It exposes its cancel and remove buttons,
 * and both references are final and non-null.
 */
public final class ViewHomeEditRecentlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecentlyCancel;

  @NonNull
  public final Button btnRecentlyRemove;

  public ViewHomeEditRecentlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecentlyCancel, @NonNull Button btnRecentlyRemove) {
    this.rootView = rootView;
    this.btnRecentlyCancel = btnRecentlyCancel;
    this.btnRecentlyRemove = btnRecentlyRemove;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
