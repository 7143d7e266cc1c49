package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the user-setup views for name, email and profile picture.
 */
public final class ActivityBringUserSetupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton photoFab;

  @NonNull
  public final TextInputEditText userSetupEmailInput;

  /**
   * This is a second CoordinatorLayout field beside rootView. Nothing here shows they are the same
   * view, so code should not treat them as interchangeable.
   */
  @NonNull
  public final CoordinatorLayout userSetupLayout;

  @NonNull
  public final TextInputEditText userSetupNameInput;

  @NonNull
  public final BringProfilePictureView userSetupProfilePicture;

  /**
   * The frame around the profile picture is kept alongside the picture view itself, so sizing or
   * click handling can target either one.
   */
  @NonNull
  public final FrameLayout userSetupProfilePictureContainer;

  @NonNull
  public final Button userSetupSaveButton;

  @NonNull
  public final TextView userSetupTitle;

  /**
   * imageView3, imageView4, toolbar and both TextInputLayouts are dropped. Two TextInputEditText
   * and two TextInputLayout parameters sit next to each other, so name and email can be swapped
   * without a compile error.
   */
  public ActivityBringUserSetupBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView imageView3, @NonNull ImageView imageView4,
      @NonNull FloatingActionButton photoFab, @NonNull Toolbar toolbar,
      @NonNull TextInputEditText userSetupEmailInput,
      @NonNull TextInputLayout userSetupEmailInputLayout,
      @NonNull CoordinatorLayout userSetupLayout, @NonNull TextInputEditText userSetupNameInput,
      @NonNull TextInputLayout userSetupNameInputLayout,
      @NonNull BringProfilePictureView userSetupProfilePicture,
      @NonNull FrameLayout userSetupProfilePictureContainer, @NonNull Button userSetupSaveButton,
      @NonNull TextView userSetupTitle) {
    this.rootView = rootView;
    this.photoFab = photoFab;
    this.userSetupEmailInput = userSetupEmailInput;
    this.userSetupLayout = userSetupLayout;
    this.userSetupNameInput = userSetupNameInput;
    this.userSetupProfilePicture = userSetupProfilePicture;
    this.userSetupProfilePictureContainer = userSetupProfilePictureContainer;
    this.userSetupSaveButton = userSetupSaveButton;
    this.userSetupTitle = userSetupTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
