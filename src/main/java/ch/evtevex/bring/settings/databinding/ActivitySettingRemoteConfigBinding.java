/*
 * Binds activity_setting_remote_config, whose CoordinatorLayout root holds an app bar binding, a
 * second CoordinatorLayout and a RecyclerView. bind checks the three children in turn, so no
 * looked-up view in the returned object is null. A missing child ends in a NullPointerException
 * that names it.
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
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivitySettingRemoteConfigBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  /**
   * A second CoordinatorLayout, looked up under R.id.clDevSettings and kept alongside rootView,
   * which has the same type.
   */
  @NonNull
  public final CoordinatorLayout clDevSettings;

  @NonNull
  public final RecyclerView rvRemoteConfigs;

  public ActivitySettingRemoteConfigBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull CoordinatorLayout clDevSettings, @NonNull RecyclerView rvRemoteConfigs) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.clDevSettings = clDevSettings;
    this.rvRemoteConfigs = rvRemoteConfigs;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingRemoteConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingRemoteConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument still reaches the inflater, so the root's layout params are built for
    // that container, even though attaching is left to addView.
    View root = inflater.inflate(R.layout.activity_setting_remote_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingRemoteConfigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar binding is built before the later lookups run, so its bind executes even if a
      // later view turns out to be missing.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.clDevSettings;
      CoordinatorLayout clDevSettings = rootView.findViewById(id);
      if (clDevSettings == null) {
        break missingId;
      }
      id = R.id.rvRemoteConfigs;
      RecyclerView rvRemoteConfigs = rootView.findViewById(id);
      if (rvRemoteConfigs == null) {
        break missingId;
      }
      // Reached only when all three lookups returned non-null views.
      return new ActivitySettingRemoteConfigBinding((CoordinatorLayout) rootView, binding_appbar, clDevSettings, rvRemoteConfigs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
