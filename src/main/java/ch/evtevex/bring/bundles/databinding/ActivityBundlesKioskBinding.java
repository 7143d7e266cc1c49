/*
 * Inflates the bundles kiosk layout and holds its root and RecyclerView in typed fields, so
 * callers reach the views without repeated lookups. Both inflate variants end in bind, which
 * checks that the required view exists and casts the root to CoordinatorLayout.
 */
package ch.evtevex.bring.bundles.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBundlesKioskBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvBundles;

  public ActivityBundlesKioskBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvBundles) {
    this.rootView = rootView;
    this.rvBundles = rvBundles;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBundlesKioskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBundlesKioskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching, and attaching is done by hand afterwards. When
    // attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_bundles_kiosk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBundlesKioskBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out while id still holds the missing view's
    // resource id, which the code after the block turns into the error message.
    missingId: {
      id = R.id.rvBundles;
      RecyclerView rvBundles = rootView.findViewById(id);
      if (rvBundles == null) {
        break missingId;
      }
      // The cast assumes the layout's top element is a CoordinatorLayout; any other root type
      // throws ClassCastException.
      return new ActivityBundlesKioskBinding((CoordinatorLayout) rootView, rvBundles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
