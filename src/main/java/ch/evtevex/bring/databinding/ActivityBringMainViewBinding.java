/*
 * Binds the main view screen's layout to typed fields. inflate builds
 * R.layout.activity_bring_main_view and bind resolves the bottom navigation, the inner
 * CoordinatorLayout that wraps the pager, the plain View vBuildTypeFlag and the NoSwipeViewPager.
 * It then wraps them with the outer CoordinatorLayout root. The wrapper and the root are two
 * distinct CoordinatorLayout objects, so code that needs the pager's container must use
 * coordinatorLayoutViewPagerWrapper rather than getRoot.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.NoSwipeViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;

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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no LayoutParams from a container at this point.
   */
  @NonNull
  public static ActivityBringMainViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so the returned view is the layout root that bind
   * needs, and adds it to parent afterwards only on request. A null parent with attachToParent
   * true throws NullPointerException in addView.
   */
  @NonNull
  public static ActivityBringMainViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_main_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringMainViewBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so leaving the block on a null result reports the first
    // view that was not found. vBuildTypeFlag is looked up as a bare View, so any view class under
    // that id is accepted.
    missingId: {
      id = R.id.bottomNavigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }
      id = R.id.coordinatorLayoutViewPagerWrapper;
      CoordinatorLayout coordinatorLayoutViewPagerWrapper = rootView.findViewById(id);
      if (coordinatorLayoutViewPagerWrapper == null) {
        break missingId;
      }
      id = R.id.vBuildTypeFlag;
      View vBuildTypeFlag = rootView.findViewById(id);
      if (vBuildTypeFlag == null) {
        break missingId;
      }
      id = R.id.vpMainViewFragment;
      NoSwipeViewPager vpMainViewFragment = rootView.findViewById(id);
      if (vpMainViewFragment == null) {
        break missingId;
      }
      // Casts the given view to CoordinatorLayout; a root of any other class throws
      // ClassCastException.
      return new ActivityBringMainViewBinding((CoordinatorLayout) rootView, bottomNavigation, coordinatorLayoutViewPagerWrapper, vBuildTypeFlag, vpMainViewFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
