package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;
import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of the received-invitation screen. The accept and decline controls have
 * different widget types: a Button and a plain TextView.
 */
public final class ActivityBringInvitationStateBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * The app bar is kept as a nested binding, so its inner views are reached through this field
   * rather than from the root.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnInvitationAccept;

  @NonNull
  public final TextView btnInvitationDecline;

  @NonNull
  public final RoundedImageView ivInvitationListTheme;

  @NonNull
  public final ImageView ivInvitationListThemeOverlay;

  @NonNull
  public final BringProfilePictureView ivInvitationProfilePicture;

  @NonNull
  public final TextView tvInvitationStateFromEmail;

  @NonNull
  public final TextView tvTerms;

  /**
   * invitationReceivedTitel and invitationStateLayout are accepted but not stored. Positional
   * order still matters, because several neighbouring parameters share the TextView type and a
   * swap would compile.
   */
  public ActivityBringInvitationStateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull Button btnInvitationAccept, @NonNull TextView btnInvitationDecline,
      @NonNull TextView invitationReceivedTitel, @NonNull ScrollView invitationStateLayout,
      @NonNull RoundedImageView ivInvitationListTheme,
      @NonNull ImageView ivInvitationListThemeOverlay,
      @NonNull BringProfilePictureView ivInvitationProfilePicture,
      @NonNull TextView tvInvitationStateFromEmail, @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnInvitationAccept = btnInvitationAccept;
    this.btnInvitationDecline = btnInvitationDecline;
    this.ivInvitationListTheme = ivInvitationListTheme;
    this.ivInvitationListThemeOverlay = ivInvitationListThemeOverlay;
    this.ivInvitationProfilePicture = ivInvitationProfilePicture;
    this.tvInvitationStateFromEmail = tvInvitationStateFromEmail;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
