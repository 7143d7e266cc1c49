package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;
import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class ActivityBringDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnSkipDelete;

  @NonNull
  public final ConstraintLayout clDeleteAccount;

  @NonNull
  public final BringProfilePictureView ivProfile;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  /**
   * Arguments are positional: swapping the two Buttons or the two TextViews still compiles, but it
   * would bind delete to skip or email to name.
   */
  public ActivityBringDeleteAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnDeleteAccount,
      @NonNull Button btnSkipDelete, @NonNull ConstraintLayout clDeleteAccount,
      @NonNull BringProfilePictureView ivProfile, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSkipDelete = btnSkipDelete;
    this.clDeleteAccount = clDeleteAccount;
    this.ivProfile = ivProfile;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
