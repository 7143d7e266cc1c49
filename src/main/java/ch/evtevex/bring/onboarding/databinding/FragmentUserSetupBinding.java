/*
 * Binding for the user-setup layout with a ScrollView root. It holds the save button, the inner
 * ConstraintLayout, the e-mail and user-name fields, and a nested binding for the profile-picture
 * part. bind() wraps that part in ViewSetupProfilePictureBinding as soon as its view is found. A
 * missing id makes bind() throw NullPointerException naming the first missing one. inflate()
 * creates R.layout.fragment_user_setup and delegates to bind().
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText;

public final class FragmentUserSetupBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnSaveUserProfile;

  /**
   * Nested binding of the profile-picture part, built by ViewSetupProfilePictureBinding.bind from
   * the view with the clProfilePicture id.
   */
  @NonNull
  public final ViewSetupProfilePictureBinding clProfilePicture;

  @NonNull
  public final ConstraintLayout clUserSetup;

  @NonNull
  public final TextInputAutoCompleteEditText etEmail;

  @NonNull
  public final TextInputAutoCompleteEditText etUsername;

  /**
   * Stores the views and the nested binding unchecked; bind() is where their presence is enforced.
   */
  public FragmentUserSetupBinding(@NonNull ScrollView rootView,
      @NonNull Button btnSaveUserProfile, @NonNull ViewSetupProfilePictureBinding clProfilePicture,
      @NonNull ConstraintLayout clUserSetup, @NonNull TextInputAutoCompleteEditText etEmail,
      @NonNull TextInputAutoCompleteEditText etUsername) {
    this.rootView = rootView;
    this.btnSaveUserProfile = btnSaveUserProfile;
    this.clProfilePicture = clProfilePicture;
    this.clUserSetup = clUserSetup;
    this.etEmail = etEmail;
    this.etUsername = etUsername;
  }

  /**
   * Returns the ScrollView root of the setup form.
   */
  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching.
   */
  @NonNull
  public static FragmentUserSetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentUserSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the returned View is the layout root, whatever attachToParent
    // says.
    View root = inflater.inflate(R.layout.fragment_user_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserSetupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnSaveUserProfile;
      Button btnSaveUserProfile = rootView.findViewById(id);
      if (btnSaveUserProfile == null) {
        break missingId;
      }
      id = R.id.clProfilePicture;
      // Kept as a plain View because it is passed straight to the nested binding's bind().
      View clProfilePicture = rootView.findViewById(id);
      if (clProfilePicture == null) {
        break missingId;
      }
      // Built before clUserSetup and the two fields are looked up, so an exception from the nested
      // bind() comes before those lookups.
      ViewSetupProfilePictureBinding binding_clProfilePicture = ViewSetupProfilePictureBinding.bind(clProfilePicture);
      id = R.id.clUserSetup;
      ConstraintLayout clUserSetup = rootView.findViewById(id);
      if (clUserSetup == null) {
        break missingId;
      }
      id = R.id.etEmail;
      // etEmail and etUsername share a type, so swapping their ids would still compile but bind
      // each field to the other's view.
      TextInputAutoCompleteEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }
      id = R.id.etUsername;
      TextInputAutoCompleteEditText etUsername = rootView.findViewById(id);
      if (etUsername == null) {
        break missingId;
      }
      // The root must be a ScrollView, or this cast throws ClassCastException.
      return new FragmentUserSetupBinding((ScrollView) rootView, btnSaveUserProfile, binding_clProfilePicture, clUserSetup, etEmail, etUsername);
    }
    // Example: if only etUsername is missing, the earlier lookups and the nested bind succeed, and
    // the message ends in id/etUsername.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
