/*
 * Binds the offers front page layout: inflate builds the tree and passes the root to bind. bind
 * checks for four children in order: app bar, category list, swipe-refresh container and toolbar.
 * It keeps the list, the refresh container and the toolbar as fields alongside the
 * CoordinatorLayout root.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class FragmentOffersfrontBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvOffersCategories;

  @NonNull
  public final SwipeRefreshLayout swlOffersfront;

  @NonNull
  public final Toolbar toolbar;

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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersfrontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersfrontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attach false. The explicit addView is the only place the root joins
    // parent, and it needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_offersfront, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersfrontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is required: if it is missing, bind throws even though the other three views
      // are present.
      id = R.id.appbar;
      AppBarLayout appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.rvOffersCategories;
      RecyclerView rvOffersCategories = rootView.findViewById(id);
      if (rvOffersCategories == null) {
        break missingId;
      }
      id = R.id.swlOffersfront;
      SwipeRefreshLayout swlOffersfront = rootView.findViewById(id);
      if (swlOffersfront == null) {
        break missingId;
      }
      // toolbar is checked last, so a layout missing both the app bar and the toolbar reports only
      // the app bar.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // four lookups have passed.
      return new FragmentOffersfrontBinding((CoordinatorLayout) rootView, appbar, rvOffersCategories, swlOffersfront, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
