package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * clProfilePicture is a nested binding, not a View. Reach its views through its own fields and its
 * root through getRoot().
 */
public final class ViewUserProfileProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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
  public View getRoot() {
    return rootView;
  }
}
