package ch.evtevex.bring.discounts.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

/**
 * The root is a CoordinatorLayout wrapping clBottomSheet. getRoot returns that wrapper, not the
 * sheet layout itself.
 */
public final class BottomSheetStoreSearchBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clBottomSheet;

  @NonNull
  public final BringEditText etSearch;

  @NonNull
  public final RecyclerView rvSearch;

  @NonNull
  public final TextView tvRationale;

  /**
   * btnCancel is a TextView, not a Button, and shares its type with tvRationale, so argument order
   * must be kept.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
