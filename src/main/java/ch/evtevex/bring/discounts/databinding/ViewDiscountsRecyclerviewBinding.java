package ch.evtevex.bring.discounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are RecyclerViews passed in separately. getRoot returns rootView, never rvDiscounts.
 */
public final class ViewDiscountsRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvDiscounts;

  public ViewDiscountsRecyclerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvDiscounts) {
    this.rootView = rootView;
    this.rvDiscounts = rvDiscounts;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
