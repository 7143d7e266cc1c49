/*
 * Gives typed access to bottom_sheet_store_search: a CoordinatorLayout root that holds an inner
 * ConstraintLayout, a cancel TextView, a BringEditText for input, a RecyclerView for results and a
 * rationale TextView. ActivityDiscountStoreFinderBinding.bind also uses bind for its bsSearch
 * include.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

public final class BottomSheetStoreSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  /**
   * Typed as the app's own BringEditText, so the view under R.id.etSearch must be that class or a
   * subclass, not a plain EditText.
   */
  @NonNull
  public final BringEditText etSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvRationale;

  public BottomSheetStoreSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnCancel, @NonNull ConstraintLayout clBottomSheet,
      @NonNull BringEditText etSearch, @NonNull RecyclerView rvSearch,
      @NonNull TextView tvRationale) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.clBottomSheet = clBottomSheet;
    this.etSearch = etSearch;
    this.rvSearch = rvSearch;
    this.tvRationale = tvRationale;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStoreSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false make the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStoreSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout root; the optional attach below is done by
    // hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_store_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStoreSearchBinding bind(@NonNull View rootView) {
    int id;
    // Setting id ahead of each lookup means the break leaves the missing view's id; lookups end at
    // the first failure.
    missingId: {
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.clBottomSheet;
      ConstraintLayout clBottomSheet = rootView.findViewById(id);
      if (clBottomSheet == null) {
        break missingId;
      }
      id = R.id.etSearch;
      BringEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }
      id = R.id.tvRationale;
      TextView tvRationale = rootView.findViewById(id);
      if (tvRationale == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout, which also applies to the included sheet in the
      // store finder layout.
      return new BottomSheetStoreSearchBinding((CoordinatorLayout) rootView, btnCancel, clBottomSheet, etSearch, rvSearch, tvRationale);
    }
    // Only reachable by a break; the message gives the resource name of the view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
