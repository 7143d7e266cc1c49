/*
 * Binds the feature-toggle settings layout: an app bar binding, a SwipeRefreshLayout and a
 * RecyclerView under a CoordinatorLayout root. Both inflate() overloads lead into bind(), which
 * searches for the three children by id in that order. It either returns a binding holding them or
 * throws a NullPointerException naming the first id it could not find.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityDevFeatureToggleSettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  /**
   * featureToggleSwipeRefreshLayout and rvFeatureToggleSettingsView are separate fields; bind()
   * finds each from the root without checking that one sits inside the other.
   */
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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevFeatureToggleSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevFeatureToggleSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given to the inflater only for layout params; the check below controls
    // attachment.
    View root = inflater.inflate(R.layout.activity_dev_feature_toggle_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevFeatureToggleSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar binding is created before the other two lookups, so it is built even when a
      // later id turns out to be missing.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.featureToggleSwipeRefreshLayout;
      SwipeRefreshLayout featureToggleSwipeRefreshLayout = rootView.findViewById(id);
      if (featureToggleSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.rvFeatureToggleSettingsView;
      RecyclerView rvFeatureToggleSettingsView = rootView.findViewById(id);
      if (rvFeatureToggleSettingsView == null) {
        break missingId;
      }
      // Constructing the binding is the only normal exit; reaching the code after the block means
      // a lookup failed.
      return new ActivityDevFeatureToggleSettingsBinding((CoordinatorLayout) rootView, binding_appbar, featureToggleSwipeRefreshLayout, rvFeatureToggleSettingsView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
