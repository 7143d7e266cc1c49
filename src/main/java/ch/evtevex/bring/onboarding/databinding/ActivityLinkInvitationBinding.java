/*
 * Binds the link-invitation layout, with its next button, send-again text, link-sent Group and
 * share hint, to typed fields. The inflate overloads inflate the layout and hand the root to bind.
 * bind resolves eight ids in a fixed order, binds the included app bar through its own binding,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityLinkInvitationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView btnSendAgain;

  /**
   * A ConstraintLayout Group, so changing its visibility changes it for every view it references
   * at once.
   */
  @NonNull
  public final Group gLinkSent;

  @NonNull
  public final TextView tvShareHint;

  /**
   * Accepts the views bind resolved, in that order, and validates none. Only bind ensures that
   * none is null.
   */
  public ActivityLinkInvitationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnNext,
      @NonNull TextView btnSendAgain, @NonNull Group gLinkSent, @NonNull TextView tvSendAgain,
      @NonNull TextView tvShareHint, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSendAgain = btnSendAgain;
    this.gLinkSent = gLinkSent;
    this.tvShareHint = tvShareHint;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Gives back the CoordinatorLayout root to use as the content view.
    return rootView;
  }

  @NonNull
  public static ActivityLinkInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root returns detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so the root takes its layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_link_invitation, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must contain all eight ids and must be a CoordinatorLayout, or the cast at the end
   * throws ClassCastException.
   */
  @NonNull
  public static ActivityLinkInvitationBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block is the shared failure path. id then holds the missing view's id.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The include is resolved by its id here and wrapped by its own binding before the other
      // checks run.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnNext;
      Button btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }
      id = R.id.btnSendAgain;
      TextView btnSendAgain = rootView.findViewById(id);
      if (btnSendAgain == null) {
        break missingId;
      }
      id = R.id.gLinkSent;
      Group gLinkSent = rootView.findViewById(id);
      if (gLinkSent == null) {
        break missingId;
      }
      // Checked in source order: if tvSendAgain and tvTitle were both absent, the error would name
      // tvSendAgain.
      id = R.id.tvSendAgain;
      TextView tvSendAgain = rootView.findViewById(id);
      if (tvSendAgain == null) {
        break missingId;
      }
      id = R.id.tvShareHint;
      TextView tvShareHint = rootView.findViewById(id);
      if (tvShareHint == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // Reached only if all eight lookups returned a view.
      return new ActivityLinkInvitationBinding((CoordinatorLayout) rootView, binding_appbar, btnNext, btnSendAgain, gLinkSent, tvSendAgain, tvShareHint, tvText, tvTitle);
    }
    // Produces the package:id/entry name used in the message. An unnamed id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
