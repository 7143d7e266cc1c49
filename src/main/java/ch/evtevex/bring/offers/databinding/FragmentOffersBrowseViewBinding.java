/*
 * Binds the offers browse layout: inflate builds the tree and passes the root to bind, which finds
 * the single list view and stores it with the CoordinatorLayout root.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentOffersBrowseViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvOffersBrowseView;

  public FragmentOffersBrowseViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvOffersBrowseView) {
    this.rootView = rootView;
    this.rvOffersBrowseView = rvOffersBrowseView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOffersBrowseViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOffersBrowseViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here, so the root is added to parent only by the explicit addView. That
    // happens only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_offers_browse_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOffersBrowseViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single required child, the exception can only name rvOffersBrowseView; a root that
      // is not a CoordinatorLayout fails at the cast below instead.
      id = R.id.rvOffersBrowseView;
      RecyclerView rvOffersBrowseView = rootView.findViewById(id);
      if (rvOffersBrowseView == null) {
        break missingId;
      }
      return new FragmentOffersBrowseViewBinding((CoordinatorLayout) rootView, rvOffersBrowseView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
