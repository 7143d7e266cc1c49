package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * This holds a Toolbar directly instead of a nested app bar binding, so toolbar setup goes through
 * this field. llSharable and rvStatistics are plain view references.
 */
public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llSharable;

  @NonNull
  public final RecyclerView rvStatistics;

  @NonNull
  public final Toolbar toolbar;

  public ActivityStatisticsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout llSharable, @NonNull RecyclerView rvStatistics,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llSharable = llSharable;
    this.rvStatistics = rvStatistics;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
