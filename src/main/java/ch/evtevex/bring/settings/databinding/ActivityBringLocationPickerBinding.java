package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Binding for the location picker. Only the app bar and the save button are exposed, and getRoot()
 * returns the CoordinatorLayout given here.
 */
public final class ActivityBringLocationPickerBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btSave;

  public ActivityBringLocationPickerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btSave) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btSave = btSave;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
