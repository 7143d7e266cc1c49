/*
 * Binds the activity_list_chooser layout: a LinearLayout root holding a swipe-refresh container, a
 * RecyclerView and a Toolbar. Both inflate overloads funnel into bind(). bind() resolves the three
 * children by id in order and either returns the binding or throws, naming the first id it could
 * not find.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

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
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree; the caller is expected to add getRoot() to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here. Because attachToRoot is false, the returned
    // view is always the layout root, and it is added to the parent afterwards only when
    // requested.
    View root = inflater.inflate(R.layout.activity_list_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListChooserBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run swipe-refresh, list, then toolbar. id is reassigned before each one, so a break
    // leaves it on the view that was absent.
    missingId: {
      id = R.id.bringSwipeRefreshLayout;
      SwipeRefreshLayout bringSwipeRefreshLayout = rootView.findViewById(id);
      if (bringSwipeRefreshLayout == null) {
        break missingId;
      }
      id = R.id.rvListChooser;
      RecyclerView rvListChooser = rootView.findViewById(id);
      if (rvListChooser == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Casting to LinearLayout fails with ClassCastException if bind() is handed a view that is
      // not this layout's root.
      return new ActivityListChooserBinding((LinearLayout) rootView, bringSwipeRefreshLayout, rvListChooser, toolbar);
    }
    // For a missing list, for example, the message ends in id/rvListChooser rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
