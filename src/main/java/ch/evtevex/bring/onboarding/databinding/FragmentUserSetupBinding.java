package ch.evtevex.bring.onboarding.databinding;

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
   * clProfilePicture is a nested binding, not a view, despite its prefix; its own views are
   * reached through it.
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
   * References are stored once and never replaced, so the binding stays tied to the single view
   * tree it was given.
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
