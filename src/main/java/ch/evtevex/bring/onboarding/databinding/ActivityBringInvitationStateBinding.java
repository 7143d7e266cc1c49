/*
 * Binds the invitation-state layout, with its accept and decline controls, list theme images,
 * profile picture and sender text, to typed fields. Both inflate overloads inflate the layout and
 * pass its root to bind. bind resolves ten ids in a fixed order, wraps the included app bar in its
 * own binding, and throws a NullPointerException naming the first id it cannot find. Callers keep
 * the returned object and use getRoot as the content view.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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

public final class ActivityBringInvitationStateBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * A binding object for an included layout, not a view. The app bar's inner views are reached
   * through its fields rather than through this class.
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
   * Takes the views in the same order bind resolves them, and checks none of them itself. The
   * guarantee that none is null comes only from bind.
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
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout that bind cast from the view it was given.
    return rootView;
  }

  @NonNull
  public static ActivityBringInvitationStateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the caller must attach
    // the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringInvitationStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params; attachToRoot is false here so that attachment
    // happens once, in the branch below.
    View root = inflater.inflate(R.layout.activity_bring_invitation_state, parent, false);
    // With attachToParent true, a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up ids from the given root downwards, and findViewById also matches the root itself.
   * Passing a view from a different layout fails at the first id that is not found there.
   */
  @NonNull
  public static ActivityBringInvitationStateBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block leaves id set to the view that was missing, and control skips
    // straight to the error after the block.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar include is bound from the view found under its own id.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnInvitationAccept;
      Button btnInvitationAccept = rootView.findViewById(id);
      if (btnInvitationAccept == null) {
        break missingId;
      }
      id = R.id.btnInvitationDecline;
      TextView btnInvitationDecline = rootView.findViewById(id);
      if (btnInvitationDecline == null) {
        break missingId;
      }
      id = R.id.invitationReceivedTitel;
      TextView invitationReceivedTitel = rootView.findViewById(id);
      if (invitationReceivedTitel == null) {
        break missingId;
      }
      id = R.id.invitationStateLayout;
      ScrollView invitationStateLayout = rootView.findViewById(id);
      if (invitationStateLayout == null) {
        break missingId;
      }
      id = R.id.ivInvitationListTheme;
      // The local's type drives the cast inside the generic findViewById. A view with this id that
      // is not a RoundedImageView causes a ClassCastException, not the missing-id error.
      RoundedImageView ivInvitationListTheme = rootView.findViewById(id);
      if (ivInvitationListTheme == null) {
        break missingId;
      }
      id = R.id.ivInvitationListThemeOverlay;
      ImageView ivInvitationListThemeOverlay = rootView.findViewById(id);
      if (ivInvitationListThemeOverlay == null) {
        break missingId;
      }
      id = R.id.ivInvitationProfilePicture;
      BringProfilePictureView ivInvitationProfilePicture = rootView.findViewById(id);
      if (ivInvitationProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvInvitationStateFromEmail;
      TextView tvInvitationStateFromEmail = rootView.findViewById(id);
      if (tvInvitationStateFromEmail == null) {
        break missingId;
      }
      id = R.id.tvTerms;
      TextView tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }
      // Reached only after all ten ids resolved. The cast fails if the root is not a
      // CoordinatorLayout.
      return new ActivityBringInvitationStateBinding((CoordinatorLayout) rootView, binding_appbar, btnInvitationAccept, btnInvitationDecline, invitationReceivedTitel, invitationStateLayout, ivInvitationListTheme, ivInvitationListThemeOverlay, ivInvitationProfilePicture, tvInvitationStateFromEmail, tvTerms);
    }
    // Converts the failing id to its package:id/entry name for the message. If the id has no
    // resource name, Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed text with the resolved name, for example Missing required view
    // with ID: followed by the id of tvTerms if only that view were absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
