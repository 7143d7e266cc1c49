/*
 * View binding for the promoted filters layout, whose root is a RecyclerView. bind resolves
 * rvPromotedFilters from that root and throws NullPointerException naming the id if the lookup
 * fails.
 */
package ch.evtevex.bring.inspirations.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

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
  public final RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotedFiltersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotedFiltersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_promoted_filters, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotedFiltersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvPromotedFilters;
      RecyclerView rvPromotedFilters = rootView.findViewById(id);
      if (rvPromotedFilters == null) {
        break missingId;
      }
      return new ViewPromotedFiltersBinding((RecyclerView) rootView, rvPromotedFilters);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
