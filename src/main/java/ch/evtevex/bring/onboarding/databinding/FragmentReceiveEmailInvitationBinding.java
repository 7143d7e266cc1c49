package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

/**
 * Binding for the received-invitation screen. The root is a ScrollView, so getRoot() returns that
 * container rather than the inner ConstraintLayout.
 */
public final class FragmentReceiveEmailInvitationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnAcceptInvite;

  @NonNull
  public final Button btnDeclineInvite;

  @NonNull
  public final ConstraintLayout clReceiveEmailInvitation;

  @NonNull
  public final BringProfilePictureView ppInvitationProfilePicture;

  @NonNull
  public final TextView tvInvitationSummary;

  /**
   * Each view is stored as passed. With no bind() here, whoever constructs this must supply the
   * matching views.
   */
  public FragmentReceiveEmailInvitationBinding(@NonNull ScrollView rootView,
      @NonNull Button btnAcceptInvite, @NonNull Button btnDeclineInvite,
      @NonNull ConstraintLayout clReceiveEmailInvitation,
      @NonNull BringProfilePictureView ppInvitationProfilePicture,
      @NonNull TextView tvInvitationSummary) {
    this.rootView = rootView;
    this.btnAcceptInvite = btnAcceptInvite;
    this.btnDeclineInvite = btnDeclineInvite;
    this.clReceiveEmailInvitation = clReceiveEmailInvitation;
    this.ppInvitationProfilePicture = ppInvitationProfilePicture;
    this.tvInvitationSummary = tvInvitationSummary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
