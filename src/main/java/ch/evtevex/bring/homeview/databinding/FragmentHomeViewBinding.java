/*
 * Binds the fragment_home_view layout. Its CoordinatorLayout root holds a swipe-refresh container,
 * an inner coordinator, two fragment containers, the main RecyclerView, a scrim layer and an
 * included toolbar. bind() looks each view up by id in field order. For the toolbar it delegates
 * to HomeViewToolbarBinding.bind, so the nested layout is checked against its own required views.
 * Any missing view, outer or nested, ends in a NullPointerException that names the id.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentHomeViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final SwipeRefreshLayout bringSwipeRefreshLayout;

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

  @NonNull
  public final HomeViewToolbarBinding toolbarLayout;

  /**
   * The toolbar is held as its own binding object, so callers reach its children through
   * toolbarLayout rather than through fields of this class.
   */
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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root, not the parent, is returned for binding; attaching
    // happens in the next step only if requested.
    View root = inflater.inflate(R.layout.fragment_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the id of the current lookup, so the first view found missing decides the
      // error message.
      id = R.id.bringSwipeRefreshLayout;
      SwipeRefreshLayout bringSwipeRefreshLayout = rootView.findViewById(id);
      if (bringSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.clMainView;
      CoordinatorLayout clMainView = rootView.findViewById(id);
      if (clMainView == null) {
        break missingId;
      }
      id = R.id.fgItemDetails;
      FragmentContainerView fgItemDetails = rootView.findViewById(id);
      if (fgItemDetails == null) {
        break missingId;
      }
      id = R.id.fgItemSearch;
      FragmentContainerView fgItemSearch = rootView.findViewById(id);
      if (fgItemSearch == null) {
        break missingId;
      }
      id = R.id.rvMainView;
      RecyclerView rvMainView = rootView.findViewById(id);
      if (rvMainView == null) {
        break missingId;
      }
      id = R.id.scrimLayer;
      FrameLayout scrimLayer = rootView.findViewById(id);
      if (scrimLayer == null) {
        break missingId;
      }
      id = R.id.toolbarLayout;
      // The include is fetched as a plain View because its concrete type is checked only by the
      // nested binding, whose bind() casts it to AppBarLayout.
      View toolbarLayout = rootView.findViewById(id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // A missing child inside the toolbar include throws from HomeViewToolbarBinding.bind with
      // the inner id. That happens before the outer binding is constructed, so this method's own
      // error path reports only views of this layout.
      HomeViewToolbarBinding binding_toolbarLayout = HomeViewToolbarBinding.bind(toolbarLayout);
      // The outer root must be a CoordinatorLayout; all seven resolved views are passed in the
      // order the constructor declares them.
      return new FragmentHomeViewBinding((CoordinatorLayout) rootView, bringSwipeRefreshLayout, clMainView, fgItemDetails, fgItemSearch, rvMainView, scrimLayer, binding_toolbarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
