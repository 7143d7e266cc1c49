package ch.evtevex.bring.listchooser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * appbar is a binding object for an included layout, not a view, so reach its views through that
 * binding.
 */
public final class FragmentBringListChooserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvAvailableBringLists;

  public FragmentBringListChooserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull RecyclerView rvAvailableBringLists) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvAvailableBringLists = rvAvailableBringLists;
  }

  /**
   * Returns the coordinator layout, the outermost view of this binding.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
