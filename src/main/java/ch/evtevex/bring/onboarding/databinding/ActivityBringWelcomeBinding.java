package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

import com.facebook.login.widget.LoginButton;

/**
 * Holds the welcome screen views, with a default header and an invitation header that callers can
 * show or hide.
 */
public final class ActivityBringWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnSignUpAnonymous;

  /**
   * The email sign-up control is a LinearLayout, not a Button, so click listeners attach to the
   * whole layout.
   */
  @NonNull
  public final LinearLayout btnSignUpEmail;

  @NonNull
  public final ConstraintLayout clWelcome;

  /**
   * Both headers are Groups. Switching between default and invitation mode means setting the
   * visibility of one Group, which updates every view it references.
   */
  @NonNull
  public final Group grDefaultHeader;

  @NonNull
  public final Group grInvitationHeader;

  @NonNull
  public final ImageView ivBringLogo;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final BringProfilePictureView ppInvitationProfilePicture;

  @NonNull
  public final TextView tvInvitationSummary;

  @NonNull
  public final TextView tvTerms;

  /**
   * The Facebook LoginButton, the Google and Facebook sign-up layouts, the guidelines, the
   * envelope images and several texts are accepted but not stored. Only the fields below stay
   * reachable after construction.
   */
  public ActivityBringWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull LoginButton btnFacebookSignInReal,
      @NonNull TextView btnSignUpAnonymous, @NonNull LinearLayout btnSignUpEmail,
      @NonNull LinearLayout btnSignUpFacebook, @NonNull LinearLayout btnSignUpGoogle,
      @NonNull ImageView btnWelcomeSignUpIcon, @NonNull TextView btnWelcomeSignUpText,
      @NonNull ConstraintLayout clWelcome, @NonNull Guideline glCenter,
      @NonNull Group grDefaultHeader, @NonNull Group grInvitationHeader,
      @NonNull ImageView ivBringLogo, @NonNull ImageView ivEnvelopBack,
      @NonNull ImageView ivEnvelopFront, @NonNull ImageView ivHeader,
      @NonNull Guideline leftGuideline,
      @NonNull BringProfilePictureView ppInvitationProfilePicture,
      @NonNull Guideline rightGuideline, @NonNull TextView tvInvitationSummary,
      @NonNull TextView tvInvitationTitle, @NonNull TextView tvTerms,
      @NonNull TextView tvWelcomeTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSignUpAnonymous = btnSignUpAnonymous;
    this.btnSignUpEmail = btnSignUpEmail;
    this.clWelcome = clWelcome;
    this.grDefaultHeader = grDefaultHeader;
    this.grInvitationHeader = grInvitationHeader;
    this.ivBringLogo = ivBringLogo;
    this.ivHeader = ivHeader;
    this.ppInvitationProfilePicture = ppInvitationProfilePicture;
    this.tvInvitationSummary = tvInvitationSummary;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
