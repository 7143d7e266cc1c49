package ch.evtevex.bring.inspirations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding for the inspiration stream fragment, with a CoordinatorLayout as its root. Every
 * view is non-null and final, so none can be replaced after construction.
 */
public final class FragmentInspirationStreamBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabCreateTemplate;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final RecyclerView rvInspirations;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  public FragmentInspirationStreamBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabCreateTemplate, @NonNull RecyclerView rvFilters,
      @NonNull RecyclerView rvInspirations, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabCreateTemplate = fabCreateTemplate;
    this.rvFilters = rvFilters;
    this.rvInspirations = rvInspirations;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Always returns the CoordinatorLayout passed to the constructor, never one of the child view
    // fields.
    return rootView;
  }

}
