package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the home fragment. The toolbar comes as its own nested binding, so its views
 * are reached through toolbarLayout.
 */
public final class FragmentHomeViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout bringSwipeRefreshLayout;

  /**
   * Also a CoordinatorLayout, like rootView; code that needs the screen root should use rootView
   * or getRoot().
   */
  @NonNull
  public final CoordinatorLayout clMainView;

  @NonNull
  public final FragmentContainerView fgItemDetails;

  @NonNull
  public final FragmentContainerView fgItemSearch;

  @NonNull
  public final RecyclerView rvMainView;

  @NonNull
  public final FrameLayout scrimLayer;

  /**
   * Nested binding whose own getRoot() is an AppBarLayout.
   */
  @NonNull
  public final HomeViewToolbarBinding toolbarLayout;

  public FragmentHomeViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull SwipeRefreshLayout bringSwipeRefreshLayout, @NonNull CoordinatorLayout clMainView,
      @NonNull FragmentContainerView fgItemDetails, @NonNull FragmentContainerView fgItemSearch,
      @NonNull RecyclerView rvMainView, @NonNull FrameLayout scrimLayer,
      @NonNull HomeViewToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.bringSwipeRefreshLayout = bringSwipeRefreshLayout;
    this.clMainView = clMainView;
    this.fgItemDetails = fgItemDetails;
    this.fgItemSearch = fgItemSearch;
    this.rvMainView = rvMainView;
    this.scrimLayer = scrimLayer;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
