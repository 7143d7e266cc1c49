package ch.evtevex.bring.templates.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a CoordinatorLayout root and the single RecyclerView for image selection; both are final.
 */
public final class ActivityBringTemplateSelectImageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvSelectImage;

  public ActivityBringTemplateSelectImageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvSelectImage) {
    this.rootView = rootView;
    this.rvSelectImage = rvSelectImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
