/*
 * Binds the view_discounts_recyclerview layout, whose root is itself a RecyclerView. bind looks up
 * a RecyclerView with ID rvDiscounts, stores it beside the root, and throws a NullPointerException
 * naming the ID if it cannot be found.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountsRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_discounts_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsRecyclerviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDiscounts;
      // View.findViewById also matches the view it is called on. If the root itself carries the
      // rvDiscounts ID, rootView and rvDiscounts hold the same object.
      RecyclerView rvDiscounts = rootView.findViewById(id);
      if (rvDiscounts == null) {
        break missingId;
      }
      // The root cast fails with ClassCastException if the layout's top view is not a
      // RecyclerView.
      return new ViewDiscountsRecyclerviewBinding((RecyclerView) rootView, rvDiscounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
