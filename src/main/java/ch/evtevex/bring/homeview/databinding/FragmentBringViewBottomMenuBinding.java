package ch.evtevex.bring.homeview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the bottom menu layout: a ConstraintLayout root with one required RecyclerView.
 */
public final class FragmentBringViewBottomMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBottomMenu;

  public FragmentBringViewBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBottomMenu) {
    this.rootView = rootView;
    this.rvBottomMenu = rvBottomMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The root is exposed as a View for the ViewBinding contract.
    return rootView;
  }
}
