package ch.evtevex.bring.discounts.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.recyclerview.NestedRecyclerView;

/**
 * The root is the list itself, so getRoot returns the NestedRecyclerView with no wrapper.
 */
public final class ViewDiscountHorizontalListBinding implements ViewBinding {
  @NonNull
  public final NestedRecyclerView rootView;

  public ViewDiscountHorizontalListBinding(@NonNull NestedRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
