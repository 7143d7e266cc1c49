/*
 * Binds the welcome layout, a ConstraintLayout, to typed fields covering the close button, the
 * sign-up controls, two header Groups, the logo and header images, the invitation profile picture
 * and summary, and the terms text. Both inflate overloads inflate the layout and pass its root to
 * bind. bind checks twenty-three ids in a fixed order, including a Facebook LoginButton, three
 * Guidelines and the envelope images, and throws a NullPointerException naming the first one that
 * is absent. Only a root that holds all of them yields a binding.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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

public final class ActivityBringWelcomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageButton, so it shows an icon rather than text, and click handling is set on it like any
   * view.
   */
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnSignUpAnonymous;

  /**
   * The email sign-up control is a LinearLayout rather than a Button, so click listeners and state
   * changes are applied to the layout as a whole.
   */
  @NonNull
  public final LinearLayout btnSignUpEmail;

  /**
   * A ConstraintLayout found by id, distinct from rootView unless the root itself carries this id,
   * since findViewById also tests the view it is called on.
   */
  @NonNull
  public final ConstraintLayout clWelcome;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references, so this header's
   * views can be shown or hidden with one call.
   */
  @NonNull
  public final Group grDefaultHeader;

  /**
   * Handled like grDefaultHeader. If a view is referenced by both groups, whichever group's
   * visibility is applied last decides it.
   */
  @NonNull
  public final Group grInvitationHeader;

  @NonNull
  public final ImageView ivBringLogo;

  @NonNull
  public final ImageView ivHeader;

  /**
   * A BringProfilePictureView, resolved through the generic findViewById, so a view of another
   * class under this id throws ClassCastException during bind.
   */
  @NonNull
  public final BringProfilePictureView ppInvitationProfilePicture;

  @NonNull
  public final TextView tvInvitationSummary;

  @NonNull
  public final TextView tvTerms;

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
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind was given, which is what callers pass to
    // setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityBringWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Giving the parent with attachToRoot false lets the parent shape the root's layout params,
    // while the add happens only in the branch below.
    View root = inflater.inflate(R.layout.activity_bring_welcome, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be the welcome layout's root. The final cast requires a ConstraintLayout,
   * and a root of another type throws ClassCastException even if every id is found.
   */
  @NonNull
  public static ActivityBringWelcomeBinding bind(@NonNull View rootView) {
    // Keeps the id under test, so a break leaves it naming the absent view.
    int id;
    // One labeled block for all lookups: any null breaks out and skips the return, reaching the
    // shared error.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnFacebookSignInReal;
      // The LoginButton class comes from the Facebook SDK's com.facebook.login.widget package. The
      // layout must declare a view of that class under this id, or the lookup's cast fails.
      LoginButton btnFacebookSignInReal = rootView.findViewById(id);
      if (btnFacebookSignInReal == null) {
        break missingId;
      }
      id = R.id.btnSignUpAnonymous;
      TextView btnSignUpAnonymous = rootView.findViewById(id);
      if (btnSignUpAnonymous == null) {
        break missingId;
      }
      id = R.id.btnSignUpEmail;
      LinearLayout btnSignUpEmail = rootView.findViewById(id);
      if (btnSignUpEmail == null) {
        break missingId;
      }
      id = R.id.btnSignUpFacebook;
      LinearLayout btnSignUpFacebook = rootView.findViewById(id);
      if (btnSignUpFacebook == null) {
        break missingId;
      }
      id = R.id.btnSignUpGoogle;
      LinearLayout btnSignUpGoogle = rootView.findViewById(id);
      if (btnSignUpGoogle == null) {
        break missingId;
      }
      id = R.id.btnWelcomeSignUpIcon;
      ImageView btnWelcomeSignUpIcon = rootView.findViewById(id);
      if (btnWelcomeSignUpIcon == null) {
        break missingId;
      }
      id = R.id.btnWelcomeSignUpText;
      TextView btnWelcomeSignUpText = rootView.findViewById(id);
      if (btnWelcomeSignUpText == null) {
        break missingId;
      }
      id = R.id.clWelcome;
      ConstraintLayout clWelcome = rootView.findViewById(id);
      if (clWelcome == null) {
        break missingId;
      }
      id = R.id.glCenter;
      // Guidelines only position other views within a ConstraintLayout and are not drawn, yet bind
      // still fails if this one is missing from the layout.
      Guideline glCenter = rootView.findViewById(id);
      if (glCenter == null) {
        break missingId;
      }
      id = R.id.grDefaultHeader;
      // Both header Groups must exist. Checks run in source order, so if glCenter and
      // grDefaultHeader were both absent, the error would name glCenter.
      Group grDefaultHeader = rootView.findViewById(id);
      if (grDefaultHeader == null) {
        break missingId;
      }
      id = R.id.grInvitationHeader;
      Group grInvitationHeader = rootView.findViewById(id);
      if (grInvitationHeader == null) {
        break missingId;
      }
      id = R.id.ivBringLogo;
      ImageView ivBringLogo = rootView.findViewById(id);
      if (ivBringLogo == null) {
        break missingId;
      }
      id = R.id.ivEnvelopBack;
      ImageView ivEnvelopBack = rootView.findViewById(id);
      if (ivEnvelopBack == null) {
        break missingId;
      }
      id = R.id.ivEnvelopFront;
      ImageView ivEnvelopFront = rootView.findViewById(id);
      if (ivEnvelopFront == null) {
        break missingId;
      }
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.leftGuideline;
      // leftGuideline and rightGuideline are required just like glCenter.
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }
      id = R.id.ppInvitationProfilePicture;
      BringProfilePictureView ppInvitationProfilePicture = rootView.findViewById(id);
      if (ppInvitationProfilePicture == null) {
        break missingId;
      }
      id = R.id.rightGuideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }
      id = R.id.tvInvitationSummary;
      TextView tvInvitationSummary = rootView.findViewById(id);
      if (tvInvitationSummary == null) {
        break missingId;
      }
      id = R.id.tvInvitationTitle;
      TextView tvInvitationTitle = rootView.findViewById(id);
      if (tvInvitationTitle == null) {
        break missingId;
      }
      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }
      id = R.id.tvWelcomeTitle;
      TextView tvWelcomeTitle = rootView.findViewById(id);
      if (tvWelcomeTitle == null) {
        break missingId;
      }
      // Reached only after all twenty-three lookups succeeded.
      return new ActivityBringWelcomeBinding((ConstraintLayout) rootView, btnClose, btnFacebookSignInReal, btnSignUpAnonymous, btnSignUpEmail, btnSignUpFacebook, btnSignUpGoogle, btnWelcomeSignUpIcon, btnWelcomeSignUpText, clWelcome, glCenter, grDefaultHeader, grInvitationHeader, ivBringLogo, ivEnvelopBack, ivEnvelopFront, ivHeader, leftGuideline, ppInvitationProfilePicture, rightGuideline, tvInvitationSummary, tvInvitationTitle, tvTerms, tvWelcomeTitle);
    }
    // getResourceName yields the full package:id/entry name. An unnamed id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with that name, so a layout without tvWelcomeTitle would
    // report that id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
