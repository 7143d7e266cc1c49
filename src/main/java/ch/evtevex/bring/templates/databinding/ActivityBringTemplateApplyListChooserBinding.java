package ch.evtevex.bring.templates.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the views of the list chooser screen. Every field is set once in the constructor and never
 * reassigned, and none may be null.
 */
public final class ActivityBringTemplateApplyListChooserBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvAvailableBringLists;

  public ActivityBringTemplateApplyListChooserBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull RecyclerView rvAvailableBringLists) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvAvailableBringLists = rvAvailableBringLists;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The CoordinatorLayout is the outermost view, so this is the one to pass to setContentView.
    return rootView;
  }
}
