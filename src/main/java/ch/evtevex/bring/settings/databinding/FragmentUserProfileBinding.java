package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a Toolbar directly and a RecyclerView under a CoordinatorLayout root. All three are final
 * and set once in the constructor.
 */
public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvUserProfile;

  @NonNull
  public final Toolbar toolbar;

  public FragmentUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvUserProfile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvUserProfile = rvUserProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
