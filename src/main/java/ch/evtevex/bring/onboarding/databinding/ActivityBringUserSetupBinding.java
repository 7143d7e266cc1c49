/*
 * Binds the user-setup layout, with its name and email inputs, profile picture and its container,
 * photo action button, save button and title, to typed fields. The inflate overloads inflate the
 * layout and pass the root to bind. bind resolves thirteen ids in a fixed order, including two
 * image views, a toolbar and two TextInputLayouts, and throws a NullPointerException naming the
 * first id that is missing. The result keeps final references to the one view tree it was bound
 * from.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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

public final class ActivityBringUserSetupBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A Material FloatingActionButton, a distinct control from the profile picture view below.
   */
  @NonNull
  public final FloatingActionButton photoFab;

  @NonNull
  public final TextInputEditText userSetupEmailInput;

  /**
   * findViewById also tests the view it is called on. If the root itself carries the
   * userSetupLayout id, this field and rootView refer to the same view; otherwise it is a nested
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout userSetupLayout;

  @NonNull
  public final TextInputEditText userSetupNameInput;

  @NonNull
  public final BringProfilePictureView userSetupProfilePicture;

  /**
   * The FrameLayout that contains the profile picture in this layout. Position, size or click
   * handling set on it apply to the whole container, not only the picture.
   */
  @NonNull
  public final FrameLayout userSetupProfilePictureContainer;

  @NonNull
  public final Button userSetupSaveButton;

  @NonNull
  public final TextView userSetupTitle;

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
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind was given. It is distinct from userSetupLayout
    // unless the root carries that id.
    return rootView;
  }

  @NonNull
  public static ActivityBringUserSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is returned unattached with default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringUserSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent provides layout params only, and attachToRoot false keeps the add in the branch
    // below.
    View root = inflater.inflate(R.layout.activity_bring_user_setup, parent, false);
    // A null parent together with attachToParent true makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must hold all thirteen ids in its subtree or be one of them, and must
   * itself be a CoordinatorLayout for the final cast.
   */
  @NonNull
  public static ActivityBringUserSetupBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way a failed lookup reaches the error. id
    // keeps the last checked id, which is the missing one.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = rootView.findViewById(id);
      if (imageView3 == null) {
        break missingId;
      }
      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }
      id = R.id.photoFab;
      FloatingActionButton photoFab = rootView.findViewById(id);
      if (photoFab == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.userSetupEmailInput;
      TextInputEditText userSetupEmailInput = rootView.findViewById(id);
      if (userSetupEmailInput == null) {
        break missingId;
      }
      // Both TextInputLayouts are required, since each sits in the lookup chain. If both were
      // absent, the error would name userSetupEmailInputLayout, because it is checked first.
      id = R.id.userSetupEmailInputLayout;
      TextInputLayout userSetupEmailInputLayout = rootView.findViewById(id);
      if (userSetupEmailInputLayout == null) {
        break missingId;
      }
      id = R.id.userSetupLayout;
      CoordinatorLayout userSetupLayout = rootView.findViewById(id);
      if (userSetupLayout == null) {
        break missingId;
      }
      id = R.id.userSetupNameInput;
      TextInputEditText userSetupNameInput = rootView.findViewById(id);
      if (userSetupNameInput == null) {
        break missingId;
      }
      id = R.id.userSetupNameInputLayout;
      TextInputLayout userSetupNameInputLayout = rootView.findViewById(id);
      if (userSetupNameInputLayout == null) {
        break missingId;
      }
      id = R.id.userSetupProfilePicture;
      BringProfilePictureView userSetupProfilePicture = rootView.findViewById(id);
      if (userSetupProfilePicture == null) {
        break missingId;
      }
      id = R.id.userSetupProfilePictureContainer;
      FrameLayout userSetupProfilePictureContainer = rootView.findViewById(id);
      if (userSetupProfilePictureContainer == null) {
        break missingId;
      }
      id = R.id.userSetupSaveButton;
      Button userSetupSaveButton = rootView.findViewById(id);
      if (userSetupSaveButton == null) {
        break missingId;
      }
      id = R.id.userSetupTitle;
      TextView userSetupTitle = rootView.findViewById(id);
      if (userSetupTitle == null) {
        break missingId;
      }
      // Reached only once every one of the thirteen lookups returned a view.
      return new ActivityBringUserSetupBinding((CoordinatorLayout) rootView, imageView3, imageView4, photoFab, toolbar, userSetupEmailInput, userSetupEmailInputLayout, userSetupLayout, userSetupNameInput, userSetupNameInputLayout, userSetupProfilePicture, userSetupProfilePictureContainer, userSetupSaveButton, userSetupTitle);
    }
    // Resolves the numeric id into its package:id/entry form. An id with no name in the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller sees a NullPointerException whose message names the missing view, for example the
    // id for photoFab.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
