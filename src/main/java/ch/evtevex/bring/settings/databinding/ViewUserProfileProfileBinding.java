/*
 * Binds view_user_profile_profile: a root ConstraintLayout with user email and name text views and
 * a nested binding for the profile-picture section. bind finds the clProfilePicture view and hands
 * it to ViewProfileTabProfilePictureBinding.bind to build the nested holder, then checks the two
 * text views. The inflate overloads inflate unattached, optionally add the root to the parent, and
 * call bind.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewUserProfileProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the clProfilePicture view, not the view itself.
   */
  @NonNull
  public final ViewProfileTabProfilePictureBinding clProfilePicture;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  public ViewUserProfileProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewProfileTabProfilePictureBinding clProfilePicture,
      @NonNull TextView tvUserEmail, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.clProfilePicture = clProfilePicture;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clProfilePicture;
      View clProfilePicture = rootView.findViewById(id);
      if (clProfilePicture == null) {
        break missingId;
      }
      // The nested binding is built before the text views are checked, so anything it throws comes
      // ahead of a missing-text-view error.
      ViewProfileTabProfilePictureBinding binding_clProfilePicture = ViewProfileTabProfilePictureBinding.bind(clProfilePicture);
      id = R.id.tvUserEmail;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }
      return new ViewUserProfileProfileBinding((ConstraintLayout) rootView, binding_clProfilePicture, tvUserEmail, tvUserName);
    }
    // id names the last lookup attempted, for example R.id.tvUserName when only that view is
    // missing; the nested bind never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
