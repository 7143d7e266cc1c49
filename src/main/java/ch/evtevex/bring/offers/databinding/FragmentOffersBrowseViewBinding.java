package ch.evtevex.bring.offers.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a CoordinatorLayout root and one RecyclerView; both fields are final and set only in the
 * constructor.
 */
public final class FragmentOffersBrowseViewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvOffersBrowseView;

  public FragmentOffersBrowseViewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvOffersBrowseView) {
    this.rootView = rootView;
    this.rvOffersBrowseView = rvOffersBrowseView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
