package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View references for the catalog section screen, all marked non-null. Holding the binding keeps
 * these views alive.
 */
public final class ActivityCatalogSectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fgItemDetails;

  @NonNull
  public final RecyclerView rvSection;

  @NonNull
  public final FrameLayout scrimLayer;

  @NonNull
  public final Toolbar toolbar;

  public ActivityCatalogSectionBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fgItemDetails, @NonNull RecyclerView rvSection,
      @NonNull FrameLayout scrimLayer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fgItemDetails = fgItemDetails;
    this.rvSection = rvSection;
    this.scrimLayer = scrimLayer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the CoordinatorLayout root typed as a plain View, as ViewBinding requires.
    return rootView;
  }
}
