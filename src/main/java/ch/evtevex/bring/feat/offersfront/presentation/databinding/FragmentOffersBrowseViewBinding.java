package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Binding for the offers browse fragment: a CoordinatorLayout root, the shared app bar and the
 * list.
 */
public final class FragmentOffersBrowseViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * appBarLayout has a binding type, not a View type. Its views are reached through that object.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appBarLayout;

  @NonNull
  public final RecyclerView rvOffersBrowseView;

  public FragmentOffersBrowseViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appBarLayout,
      @NonNull RecyclerView rvOffersBrowseView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.rvOffersBrowseView = rvOffersBrowseView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
