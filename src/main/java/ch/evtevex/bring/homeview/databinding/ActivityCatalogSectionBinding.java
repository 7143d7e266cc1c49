/*
 * Holds typed references to the views of the activity_catalog_section layout. The inflate
 * overloads build the view tree and pass its root to bind(). bind() looks up each of the four
 * required children by id and builds the binding only when all are present. Otherwise it throws,
 * naming the first id it could not find. The root is exposed through getRoot() as a
 * CoordinatorLayout.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityCatalogSectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fgItemDetails;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final FrameLayout scrimLayer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCatalogSectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fgItemDetails, @NonNull RecyclerView rvSection,
      @NonNull FrameLayout scrimLayer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fgItemDetails = fgItemDetails;
    this.rvSection = rvSection;
    this.scrimLayer = scrimLayer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to create layout params for the root, so
    // the root's layout_ attributes take effect only once the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the layout root rather than the parent.
    // That keeps bind() working on the right view, and attaching is done by hand in the next step.
    View root = inflater.inflate(R.layout.activity_catalog_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogSectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id that was not found. Checks run in field order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.fgItemDetails;
      FragmentContainerView fgItemDetails = rootView.findViewById(id);
      if (fgItemDetails == null) {
        break missingId;
      }
      id = R.id.rvSection;
      RecyclerView rvSection = rootView.findViewById(id);
      if (rvSection == null) {
        break missingId;
      }
      id = R.id.scrimLayer;
      FrameLayout scrimLayer = rootView.findViewById(id);
      if (scrimLayer == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The cast requires the layout root to be a CoordinatorLayout; a view of any other type
      // passed to bind() throws ClassCastException here.
      return new ActivityCatalogSectionBinding((CoordinatorLayout) rootView, fgItemDetails, rvSection, scrimLayer, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
