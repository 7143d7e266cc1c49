package ch.evtevex.bring.bundles.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the view references it is given. The constructor does not check that they belong to one
 * layout.
 */
public final class ActivityBundlesKioskBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvBundles;

  public ActivityBundlesKioskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvBundles) {
    this.rootView = rootView;
    this.rvBundles = rvBundles;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the coordinator layout passed in.
    return rootView;
  }
}
