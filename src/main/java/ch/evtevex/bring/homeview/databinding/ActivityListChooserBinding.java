package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the list chooser screen; every field is marked non-null.
 */
public final class ActivityListChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwipeRefreshLayout bringSwipeRefreshLayout;

  @NonNull
  public final RecyclerView rvListChooser;

  @NonNull
  public final Toolbar toolbar;

  public ActivityListChooserBinding(@NonNull LinearLayout rootView,
      @NonNull SwipeRefreshLayout bringSwipeRefreshLayout, @NonNull RecyclerView rvListChooser,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.bringSwipeRefreshLayout = bringSwipeRefreshLayout;
    this.rvListChooser = rvListChooser;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the LinearLayout root typed as a plain View.
    return rootView;
  }
}
