package ch.evtevex.bring.inspirations.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root view is itself a RecyclerView. rvPromotedFilters is kept as a separate field
 * of the same type.
 */
public final class ViewPromotedFiltersBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvPromotedFilters;

  public ViewPromotedFiltersBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvPromotedFilters) {
    this.rootView = rootView;
    this.rvPromotedFilters = rvPromotedFilters;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
