/*
 * Binds the home spotlights layout, whose root is itself a RecyclerView, and exposes the root plus
 * the RecyclerView found under the id rvHorizontalRecyclerView. inflate builds the tree and hands
 * it to bind, which throws if that id cannot be found.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeSpotlightsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHorizontalRecyclerView;

  public ViewHomeSpotlightsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHorizontalRecyclerView) {
    this.rootView = rootView;
    this.rvHorizontalRecyclerView = rvHorizontalRecyclerView;
  }

  @Override
  @NonNull
  public final RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeSpotlightsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeSpotlightsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent, if any; attaching happens only in the step below.
    View root = inflater.inflate(R.layout.view_home_spotlights, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeSpotlightsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHorizontalRecyclerView;
      // findViewById also matches the view it is called on, so when the root carries this id the
      // field is the same object as rootView.
      RecyclerView rvHorizontalRecyclerView = rootView.findViewById(id);
      if (rvHorizontalRecyclerView == null) {
        break missingId;
      }
      // The root must be a RecyclerView or this cast throws.
      return new ViewHomeSpotlightsBinding((RecyclerView) rootView, rvHorizontalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
