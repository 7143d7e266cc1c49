package ch.evtevex.bring.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.NoSwipeViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the views of the main screen. rootView and coordinatorLayoutViewPagerWrapper are both
 * CoordinatorLayouts but are separate fields; getRoot returns only rootView. vpMainViewFragment is
 * a NoSwipeViewPager rather than a plain pager.
 */
public final class ActivityBringMainViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout coordinatorLayoutViewPagerWrapper;

  @NonNull
  public final View vBuildTypeFlag;

  @NonNull
  public final NoSwipeViewPager vpMainViewFragment;

  public ActivityBringMainViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout coordinatorLayoutViewPagerWrapper,
      @NonNull View vBuildTypeFlag, @NonNull NoSwipeViewPager vpMainViewFragment) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.coordinatorLayoutViewPagerWrapper = coordinatorLayoutViewPagerWrapper;
    this.vBuildTypeFlag = vBuildTypeFlag;
    this.vpMainViewFragment = vpMainViewFragment;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
