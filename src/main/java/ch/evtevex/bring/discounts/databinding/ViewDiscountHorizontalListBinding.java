/*
 * Wraps view_discount_horizontal_list, whose root is itself a NestedRecyclerView, so the binding
 * has no child fields and does no id lookups.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.recyclerview.NestedRecyclerView;

public final class ViewDiscountHorizontalListBinding implements ViewBinding {
  @NonNull
  public final NestedRecyclerView rootView;

  public ViewDiscountHorizontalListBinding(@NonNull NestedRecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final NestedRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountHorizontalListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent; the list is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountHorizontalListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is always passed so the inflater returns the list itself; the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_discount_horizontal_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountHorizontalListBinding bind(@NonNull View rootView) {
    // This cast is the only check: a root that is not a NestedRecyclerView throws
    // ClassCastException, and no missing-view exception can arise.
    return new ViewDiscountHorizontalListBinding((NestedRecyclerView) rootView);
  }
}
