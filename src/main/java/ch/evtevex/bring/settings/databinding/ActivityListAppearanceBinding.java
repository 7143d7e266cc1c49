package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds references into one inflated layout. appbar and include are nested bindings, so inner
 * views are reached through their fields and are not looked up here.
 */
public final class ActivityListAppearanceBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final IncludeListAppearanceBinding include;

  public ActivityListAppearanceBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull IncludeListAppearanceBinding include) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.include = include;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
