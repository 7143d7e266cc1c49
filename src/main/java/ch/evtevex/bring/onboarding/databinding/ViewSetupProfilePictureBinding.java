/*
 * Binds the profile picture setup layout, a ConstraintLayout root with a floating camera button
 * and a profile picture view, to typed fields. The inflate overloads inflate the layout and call
 * bind, which resolves the two children in a fixed order. The first child not found stops the
 * lookup and raises a NullPointerException naming its id; otherwise a binding with every field set
 * is returned.
 */
package ch.evtevex.bring.onboarding.databinding;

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

public final class ViewSetupProfilePictureBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton btCamera;

    @NonNull
    public final BringProfilePictureView ivProfile;

    /**
     * Only assigns the three references; nothing is looked up or validated here.
     */
    public ViewSetupProfilePictureBinding(@NonNull final ConstraintLayout rootView, @NonNull final FloatingActionButton btCamera, @NonNull final BringProfilePictureView ivProfile) {
        this.rootView = rootView;
        this.btCamera = btCamera;
        this.ivProfile = ivProfile;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewSetupProfilePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetupProfilePictureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching so the parent contributes layout params only; attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_setup_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetupProfilePictureBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btCamera is looked up first, so when both children are missing the error names btCamera
      // and ivProfile is never checked.
      id = R.id.btCamera;
      FloatingActionButton btCamera = rootView.findViewById(id);
      if (btCamera == null) {
        break missingId;
      }
      id = R.id.ivProfile;
      BringProfilePictureView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }
      // Requires the view passed to bind to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new ViewSetupProfilePictureBinding((ConstraintLayout) rootView, btCamera, ivProfile);
    }
    // Reports the id held in id at the moment of the break, which is the first required view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
