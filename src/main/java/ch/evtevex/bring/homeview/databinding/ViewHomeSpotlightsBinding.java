package ch.evtevex.bring.homeview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the spotlights strip. The root is itself a RecyclerView, and the constructor does
 * not require it to differ from rvHorizontalRecyclerView.
 */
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
  public final View getRoot() {
    return rootView;
  }
}
