package ch.evtevex.bring.offers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binds a CoordinatorLayout root with a category list, a SwipeRefreshLayout and a Toolbar; getRoot
 * returns the CoordinatorLayout.
 */
public final class FragmentOffersfrontBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvOffersCategories;

  @NonNull
  public final SwipeRefreshLayout swlOffersfront;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The constructor takes five views but keeps only four as fields.
   */
  public FragmentOffersfrontBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull RecyclerView rvOffersCategories,
      @NonNull SwipeRefreshLayout swlOffersfront, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvOffersCategories = rvOffersCategories;
    this.swlOffersfront = swlOffersfront;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
