/*
 * Binds the invitation-send screen's layout to typed view references, so callers get its views
 * without doing their own id lookups. Callers either inflate the layout through one of the inflate
 * overloads, both of which end in bind, or pass an already inflated root straight to bind. bind
 * checks every required id under the root in a fixed order, stops at the first one that is absent
 * and throws a NullPointerException naming it. Only when all fourteen lookups succeed does it
 * build the binding, whose final fields then stay tied to that one view tree.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityBringInvitationSendBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnInvitationSend;

  @NonNull
  public final TextView btnShareOption1;

  @NonNull
  public final TextView btnShareOption2;

  @NonNull
  public final TextView btnShareOthers;

  @NonNull
  public final ScrollView invitationSendLayout;

  @NonNull
  public final TextView invitationText;

  @NonNull
  public final Group linkShareGroup;

  @NonNull
  public final LinearLayout llRecepients;

  @NonNull
  public final TextView tvSkipInvitations;

  public ActivityBringInvitationSendBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnInvitationSend,
      @NonNull TextView btnShareOption1, @NonNull TextView btnShareOption2,
      @NonNull TextView btnShareOthers, @NonNull ScrollView invitationSendLayout,
      @NonNull ImageView invitationSendTheme, @NonNull TextView invitationText,
      @NonNull Group linkShareGroup, @NonNull LinearLayout llRecepients, @NonNull View ruleEnd,
      @NonNull View ruleStart, @NonNull TextView tvOr, @NonNull TextView tvSkipInvitations) {
    this.rootView = rootView;
    this.btnInvitationSend = btnInvitationSend;
    this.btnShareOption1 = btnShareOption1;
    this.btnShareOption2 = btnShareOption2;
    this.btnShareOthers = btnShareOthers;
    this.invitationSendLayout = invitationSendLayout;
    this.invitationText = invitationText;
    this.linkShareGroup = linkShareGroup;
    this.llRecepients = llRecepients;
    this.tvSkipInvitations = tvSkipInvitations;
  }

  /**
   * Returns the view the binding was built from, which is the one to hand to setContentView or to
   * a parent container; after a successful bind it is never null.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBringInvitationSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringInvitationSendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the parent's type shape the root's layout
    // params while leaving attachment to the step below.
    View root = inflater.inflate(R.layout.activity_bring_invitation_send, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this exact layout. findViewById searches that view and all its
   * descendants, and the root must be a CoordinatorLayout, or the cast at the end throws a
   * ClassCastException instead of the missing-view error.
   */
  @NonNull
  public static ActivityBringInvitationSendBinding bind(@NonNull View rootView) {
    // Holds the id currently being checked, so after a break it still names the view that was not
    // found.
    int id;
    // The labeled block gives every failed lookup one exit: any break skips the return and falls
    // through to the shared error after the block.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The include's root is found by its id in this layout and then handed to the include's own
      // binding, so its inner views are reached through that object.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnInvitationSend;
      Button btnInvitationSend = rootView.findViewById(id);
      if (btnInvitationSend == null) {
        break missingId;
      }
      id = R.id.btnShareOption1;
      TextView btnShareOption1 = rootView.findViewById(id);
      if (btnShareOption1 == null) {
        break missingId;
      }
      id = R.id.btnShareOption2;
      TextView btnShareOption2 = rootView.findViewById(id);
      if (btnShareOption2 == null) {
        break missingId;
      }
      id = R.id.btnShareOthers;
      TextView btnShareOthers = rootView.findViewById(id);
      if (btnShareOthers == null) {
        break missingId;
      }
      id = R.id.invitationSendLayout;
      ScrollView invitationSendLayout = rootView.findViewById(id);
      if (invitationSendLayout == null) {
        break missingId;
      }
      id = R.id.invitationSendTheme;
      ImageView invitationSendTheme = rootView.findViewById(id);
      if (invitationSendTheme == null) {
        break missingId;
      }
      id = R.id.invitationText;
      TextView invitationText = rootView.findViewById(id);
      if (invitationText == null) {
        break missingId;
      }
      id = R.id.linkShareGroup;
      Group linkShareGroup = rootView.findViewById(id);
      if (linkShareGroup == null) {
        break missingId;
      }
      id = R.id.llRecepients;
      LinearLayout llRecepients = rootView.findViewById(id);
      if (llRecepients == null) {
        break missingId;
      }
      // Every id in this chain is required for bind to succeed. Checks run in source order, so if
      // both ruleEnd and tvOr were absent, the error would name ruleEnd.
      id = R.id.ruleEnd;
      View ruleEnd = rootView.findViewById(id);
      if (ruleEnd == null) {
        break missingId;
      }
      id = R.id.ruleStart;
      View ruleStart = rootView.findViewById(id);
      if (ruleStart == null) {
        break missingId;
      }
      id = R.id.tvOr;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }
      id = R.id.tvSkipInvitations;
      TextView tvSkipInvitations = rootView.findViewById(id);
      if (tvSkipInvitations == null) {
        break missingId;
      }
      // Reached only when all fourteen lookups returned a view.
      return new ActivityBringInvitationSendBinding((CoordinatorLayout) rootView, binding_appbar, btnInvitationSend, btnShareOption1, btnShareOption2, btnShareOthers, invitationSendLayout, invitationSendTheme, invitationText, linkShareGroup, llRecepients, ruleEnd, ruleStart, tvOr, tvSkipInvitations);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry, so
    // the message shows a readable name rather than a number. It throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
