package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Binding for the feature-toggle dev screen. The RecyclerView and the SwipeRefreshLayout are held
 * separately, and getRoot() returns the CoordinatorLayout given at construction.
 */
public final class ActivityDevFeatureToggleSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final SwipeRefreshLayout featureToggleSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvFeatureToggleSettingsView;

  public ActivityDevFeatureToggleSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull SwipeRefreshLayout featureToggleSwipeRefreshLayout,
      @NonNull RecyclerView rvFeatureToggleSettingsView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.featureToggleSwipeRefreshLayout = featureToggleSwipeRefreshLayout;
    this.rvFeatureToggleSettingsView = rvFeatureToggleSettingsView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
