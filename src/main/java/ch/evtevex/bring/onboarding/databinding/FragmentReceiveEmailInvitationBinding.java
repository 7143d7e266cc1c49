/*
 * Typed view holder for the screen that shows a received e-mail invitation, rooted in a
 * ScrollView. inflate() creates R.layout.fragment_receive_email_invitation and passes the root to
 * bind(). bind() finds the accept and decline buttons, the inner ConstraintLayout, the profile
 * picture view and the summary text, or throws NullPointerException naming the first missing id.
 * The fields are final and set once, so a binding always refers to the one tree it was built from.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class FragmentReceiveEmailInvitationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnAcceptInvite;

  @NonNull
  public final Button btnDeclineInvite;

  @NonNull
  public final ConstraintLayout clReceiveEmailInvitation;

  /**
   * Custom profile picture view; bind() casts whatever view carries this id to that class.
   */
  @NonNull
  public final BringProfilePictureView ppInvitationProfilePicture;

  @NonNull
  public final TextView tvInvitationSummary;

  /**
   * Keeps the views exactly as passed; bind() is where their presence is checked.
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

  /**
   * Returns the ScrollView root, which wraps the whole invitation content.
   */
  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentReceiveEmailInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the root through
   * addView.
   */
  @NonNull
  public static FragmentReceiveEmailInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout root itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.fragment_receive_email_invitation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any inflated tree whose root is a ScrollView containing these ids; findViewById
   * searches the root and all of its descendants.
   */
  @NonNull
  public static FragmentReceiveEmailInvitationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAcceptInvite;
      // Lookups go accept, decline, layout, picture, summary, and the first miss stops the rest.
      Button btnAcceptInvite = rootView.findViewById(id);
      if (btnAcceptInvite == null) {
        break missingId;
      }
      id = R.id.btnDeclineInvite;
      Button btnDeclineInvite = rootView.findViewById(id);
      if (btnDeclineInvite == null) {
        break missingId;
      }
      id = R.id.clReceiveEmailInvitation;
      ConstraintLayout clReceiveEmailInvitation = rootView.findViewById(id);
      if (clReceiveEmailInvitation == null) {
        break missingId;
      }
      id = R.id.ppInvitationProfilePicture;
      // The generic result is cast on assignment, so a view of another class with this id throws
      // ClassCastException here rather than the missing-view error.
      BringProfilePictureView ppInvitationProfilePicture = rootView.findViewById(id);
      if (ppInvitationProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvInvitationSummary;
      TextView tvInvitationSummary = rootView.findViewById(id);
      if (tvInvitationSummary == null) {
        break missingId;
      }
      // The cast to ScrollView throws ClassCastException if the root is another type.
      return new FragmentReceiveEmailInvitationBinding((ScrollView) rootView, btnAcceptInvite, btnDeclineInvite, clReceiveEmailInvitation, ppInvitationProfilePicture, tvInvitationSummary);
    }
    // Example: if every view but tvInvitationSummary is present, four lookups succeed and the
    // message names id/tvInvitationSummary.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
