package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * btPencil and btPremium share the FloatingActionButton type. Passing them in swapped order
 * compiles but binds each field to the other view.
 */
public final class ViewProfileTabProfilePictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btPencil;

  @NonNull
  public final FloatingActionButton btPremium;

  /**
   * ivProfile is typed BringProfilePictureView, so its own methods are reachable without a cast.
   */
  @NonNull
  public final BringProfilePictureView ivProfile;

  public ViewProfileTabProfilePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull FloatingActionButton btPencil, @NonNull FloatingActionButton btPremium,
      @NonNull BringProfilePictureView ivProfile) {
    this.rootView = rootView;
    this.btPencil = btPencil;
    this.btPremium = btPremium;
    this.ivProfile = ivProfile;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
