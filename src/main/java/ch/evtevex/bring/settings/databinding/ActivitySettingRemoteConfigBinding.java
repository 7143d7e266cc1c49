package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * rootView and clDevSettings are both CoordinatorLayout. The constructor stores each one as given
 * without comparing them, and getRoot returns only rootView.
 */
public final class ActivitySettingRemoteConfigBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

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
  public View getRoot() {
    return rootView;
  }
}
