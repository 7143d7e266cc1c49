/*
 * Binds view_profile_tab_profile_picture: a ConstraintLayout root with two Material
 * FloatingActionButtons and a BringProfilePictureView. bind finds the three children by id and
 * returns the binding, or throws a NullPointerException naming the first absent one.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ViewProfileTabProfilePictureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FloatingActionButton btPencil;

  @NonNull
  public final FloatingActionButton btPremium;

  /**
   * Typed as the app's own BringProfilePictureView, so the layout element under R.id.ivProfile has
   * to be of that class for the assignment in bind to hold.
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileTabProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileTabProfilePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_tab_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileTabProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btPencil;
      // findViewById's result is cast to the declared variable type, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      FloatingActionButton btPencil = rootView.findViewById(id);
      if (btPencil == null) {
        break missingId;
      }
      id = R.id.btPremium;
      FloatingActionButton btPremium = rootView.findViewById(id);
      if (btPremium == null) {
        break missingId;
      }
      // With both buttons present and no profile view, id is R.id.ivProfile when the block breaks.
      id = R.id.ivProfile;
      BringProfilePictureView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }
      // The root cast fails for a root that is not a ConstraintLayout.
      return new ViewProfileTabProfilePictureBinding((ConstraintLayout) rootView, btPencil, btPremium, ivProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
