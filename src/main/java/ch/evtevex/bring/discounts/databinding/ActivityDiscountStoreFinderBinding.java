package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * The two bottom sheets are kept as nested bindings. Their inner views are reached through
 * bsDetails and bsSearch, not through fields of this class.
 */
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

  /**
   * Returns the outer CoordinatorLayout, which is the view to set as content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
