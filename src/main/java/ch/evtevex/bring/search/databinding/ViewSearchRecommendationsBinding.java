/*
 * Binds the recommendations layout, whose root is a RecyclerView, and exposes the chips list as
 * rvChips. The two-argument inflate overload wraps the root directly as both fields without any ID
 * lookup. The other overloads go through bind, which finds rvChips by ID.
 */
package ch.evtevex.bring.search.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;

public final class ViewSearchRecommendationsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvChips;

  public ViewSearchRecommendationsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvChips) {
    this.rootView = rootView;
    this.rvChips = rvChips;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchRecommendationsBinding inflate(
      @NonNull LayoutInflater inflater, ViewGroup parent) {
    // Unlike the three-argument overload, this one never adds the root to parent and never calls
    // bind. A root that is not a RecyclerView fails at the cast below with ClassCastException.
    View root = inflater.inflate(R.layout.view_search_recommendations, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The inflated root is itself the chips list.
    RecyclerView rvChips = (RecyclerView) root;

    return new ViewSearchRecommendationsBinding(rvChips, rvChips);
  }

  @NonNull
  public static ViewSearchRecommendationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchRecommendationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_search_recommendations, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchRecommendationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvChips;
      // findViewById also matches rootView itself, so rvChips may be the same RecyclerView as the
      // root when the root carries this ID.
      RecyclerView rvChips = rootView.findViewById(id);
      if (rvChips == null) {
        break missingId;
      }
      return new ViewSearchRecommendationsBinding((RecyclerView) rootView, rvChips);
    }
    // Reached only when rvChips is absent, so the message always names that one ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
