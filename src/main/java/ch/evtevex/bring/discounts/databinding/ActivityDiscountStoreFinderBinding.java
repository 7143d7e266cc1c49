/*
 * Gives typed access to activity_discount_store_finder: a CoordinatorLayout root with the shared
 * app bar include, two bottom sheet includes and a current-location ImageButton. Each include is
 * wrapped in its own binding, so the sheets' views are reached one level down, as in
 * bsDetails.tvName or bsSearch.etSearch.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityDiscountStoreFinderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final BottomSheetStoreDetailsBinding bsDetails;

  @NonNull
  public final BottomSheetStoreSearchBinding bsSearch;

  @NonNull
  public final ImageButton btnCurrentLocation;

  public ActivityDiscountStoreFinderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull BottomSheetStoreDetailsBinding bsDetails,
      @NonNull BottomSheetStoreSearchBinding bsSearch, @NonNull ImageButton btnCurrentLocation) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bsDetails = bsDetails;
    this.bsSearch = bsSearch;
    this.btnCurrentLocation = btnCurrentLocation;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiscountStoreFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDiscountStoreFinderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is never handed to the inflater, so this call returns the layout root itself;
    // attaching happens by hand below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_discount_store_finder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDiscountStoreFinderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id at the first view in this
    // order that was not found.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.bsDetails;
      View bsDetails = rootView.findViewById(id);
      if (bsDetails == null) {
        break missingId;
      }
      // BottomSheetStoreDetailsBinding.bind checks the sheet's own children and casts this view to
      // ConstraintLayout. A wrong include fails there, with its own message.
      BottomSheetStoreDetailsBinding binding_bsDetails = BottomSheetStoreDetailsBinding.bind(bsDetails);
      id = R.id.bsSearch;
      View bsSearch = rootView.findViewById(id);
      if (bsSearch == null) {
        break missingId;
      }
      // The search sheet's bind in turn requires the bsSearch view itself to be a
      // CoordinatorLayout.
      BottomSheetStoreSearchBinding binding_bsSearch = BottomSheetStoreSearchBinding.bind(bsSearch);
      id = R.id.btnCurrentLocation;
      ImageButton btnCurrentLocation = rootView.findViewById(id);
      if (btnCurrentLocation == null) {
        break missingId;
      }
      return new ActivityDiscountStoreFinderBinding((CoordinatorLayout) rootView, binding_appbar, binding_bsDetails, binding_bsSearch, btnCurrentLocation);
    }
    // Only a break reaches here; getResourceName turns the stored int into a readable name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
