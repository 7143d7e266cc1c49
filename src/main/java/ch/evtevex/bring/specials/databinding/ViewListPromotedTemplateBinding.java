package ch.evtevex.bring.specials.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Root and rvHorizontalRecyclerView are both RecyclerViews, and nothing here stops them from being
 * the same instance. getRoot() returns the root one.
 */
public final class ViewListPromotedTemplateBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHorizontalRecyclerView;

  public ViewListPromotedTemplateBinding(@NonNull RecyclerView rootView,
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
