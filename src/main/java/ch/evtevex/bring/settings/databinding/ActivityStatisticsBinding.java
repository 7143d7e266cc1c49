/*
 * Binds activity_statistics: a CoordinatorLayout root with a LinearLayout, a RecyclerView and a
 * Toolbar, all plain views with no nested bindings. inflate builds the tree and bind finds the
 * three children, throwing a NullPointerException that names the first one missing.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityStatisticsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout llSharable;

  @NonNull
  public final RecyclerView rvStatistics;

  /**
   * The Toolbar is found directly by id; no app bar binding is involved in this layout.
   */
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, so nothing is added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStatisticsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // With llSharable present and rvStatistics absent, the break comes with id = R.id.rvStatistics
    // and toolbar is never looked up.
    missingId: {
      id = R.id.llSharable;
      LinearLayout llSharable = rootView.findViewById(id);
      if (llSharable == null) {
        break missingId;
      }
      id = R.id.rvStatistics;
      RecyclerView rvStatistics = rootView.findViewById(id);
      if (rvStatistics == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      return new ActivityStatisticsBinding((CoordinatorLayout) rootView, llSharable, rvStatistics, toolbar);
    }
    // The resource name lookup happens only on failure, so the success path makes no Resources
    // access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
