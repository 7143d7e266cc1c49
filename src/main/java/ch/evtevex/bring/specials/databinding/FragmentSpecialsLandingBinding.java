package ch.evtevex.bring.specials.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * View references for the specials landing screen. Every field is final and non-null, so each view
 * must exist before the binding is created.
 */
public final class FragmentSpecialsLandingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final SwipeRefreshLayout bringSwipeRefreshLayout;

  @NonNull
  public final CollapsingToolbarLayout ctSpecials;

  /**
   * Hosts a fragment within this screen. The binding only holds the container and never sets its
   * content.
   */
  @NonNull
  public final FragmentContainerView fgItemDetails;

  @NonNull
  public final ImageView ivSpecialsHeaderImage;

  @NonNull
  public final LinearLayout llLayoutContent;

  @NonNull
  public final RecyclerView rvSpecialsView;

  @NonNull
  public final FrameLayout scrimLayer;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvSpecialsSubtitle;

  @NonNull
  public final TextView tvSpecialsTitle;

  /**
   * All twelve views are required. Swapping two arguments of the same type, such as the title and
   * subtitle TextViews, compiles but binds the wrong view.
   */
  public FragmentSpecialsLandingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull SwipeRefreshLayout bringSwipeRefreshLayout,
      @NonNull CollapsingToolbarLayout ctSpecials, @NonNull FragmentContainerView fgItemDetails,
      @NonNull ImageView ivSpecialsHeaderImage, @NonNull LinearLayout llLayoutContent,
      @NonNull RecyclerView rvSpecialsView, @NonNull FrameLayout scrimLayer,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvSpecialsSubtitle,
      @NonNull TextView tvSpecialsTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bringSwipeRefreshLayout = bringSwipeRefreshLayout;
    this.ctSpecials = ctSpecials;
    this.fgItemDetails = fgItemDetails;
    this.ivSpecialsHeaderImage = ivSpecialsHeaderImage;
    this.llLayoutContent = llLayoutContent;
    this.rvSpecialsView = rvSpecialsView;
    this.scrimLayer = scrimLayer;
    this.toolbar = toolbar;
    this.tvSpecialsSubtitle = tvSpecialsSubtitle;
    this.tvSpecialsTitle = tvSpecialsTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is the CoordinatorLayout, not the app bar or the swipe refresh layout.
    return rootView;
  }
}
