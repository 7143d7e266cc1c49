package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the root, a nested app bar binding and the RecyclerView. Every field is final and set once
 * in the constructor, so these references never change afterwards.
 */
public final class ActivitySectionOrderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvList;

  public ActivitySectionOrderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
