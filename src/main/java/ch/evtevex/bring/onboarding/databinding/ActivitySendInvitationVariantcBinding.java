/*
 * Gives typed access to an invitation screen under a CoordinatorLayout: an email field, a
 * share-link row, two share icons, a skip button, and title and invitation texts. The
 * three-argument inflate hands its root to bind. The one-argument inflate repeats the same twelve
 * lookups inline on a root inflated without a parent. Both paths check ids in the same order and
 * leave a labeled block at the first missing view, then throw a NullPointerException naming that
 * id. Otherwise they pass every found view to the constructor, which keeps the exposed ones in
 * final fields.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySendInvitationVariantcBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText btnSendEmail;

  @NonNull
  public final LinearLayout btnShareLink;

  @NonNull
  public final ImageView ivShareOption1;

  @NonNull
  public final ImageView ivShareOption2;

  /**
   * Nested binding whose root and button are both the single TextView found under the skip id.
   */
  @NonNull
  public final IncludeInvitationSkipButtonBinding skip;

  /**
   * The invitation text view, kept for callers alongside the title.
   */
  @NonNull
  public final TextView tvInvitationText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both call sites pass views in alphabetical id order, matching their lookup order, so adding a
   * view means updating this signature, the inline inflate and bind together; nothing here checks
   * for null.
   */
  public ActivitySendInvitationVariantcBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull TextInputEditText btnSendEmail, @NonNull LinearLayout btnShareLink,
      @NonNull ImageView ivHeader, @NonNull ImageView ivShareOption1,
      @NonNull ImageView ivShareOption2, @NonNull IncludeInvitationSkipButtonBinding skip,
      @NonNull TextInputLayout tlSendEmail, @NonNull TextView tvEmailText,
      @NonNull TextView tvInvitationText, @NonNull TextView tvLinkText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.btnShareLink = btnShareLink;
    this.ivShareOption1 = ivShareOption1;
    this.ivShareOption2 = ivShareOption2;
    this.skip = skip;
    this.tvInvitationText = tvInvitationText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendInvitationVariantcBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from its layout attributes. This path
    // never calls bind and must be kept in step with it by hand.
    View root = inflater.inflate(R.layout.activity_send_invitation_variantc, null, false);
    int id;
    // The first missing view breaks out of this block; id then still holds that view's identifier
    // for the message after it.
    missingId: {
      id = R.id.appbar;
      View appbar = root.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);

      // id is assigned before every lookup, so if btnSendEmail is absent the exception names
      // btnSendEmail rather than the app bar.
      id = R.id.btnSendEmail;
      TextInputEditText btnSendEmail = root.findViewById(id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      LinearLayout btnShareLink = root.findViewById(id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = root.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivShareOption1;
      ImageView ivShareOption1 = root.findViewById(id);
      if (ivShareOption1 == null) {
        break missingId;
      }

      id = R.id.ivShareOption2;
      ImageView ivShareOption2 = root.findViewById(id);
      if (ivShareOption2 == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = root.findViewById(id);
      if (skip == null) {
        break missingId;
      }
      // Builds the skip binding directly with the same view as root and button; bind would cast
      // the same view to TextView and store it twice, so the result matches, and a non-TextView
      // still throws ClassCastException.
      IncludeInvitationSkipButtonBinding binding_skip = new IncludeInvitationSkipButtonBinding((TextView) skip, (TextView) skip);

      id = R.id.tlSendEmail;
      TextInputLayout tlSendEmail = root.findViewById(id);
      if (tlSendEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailText;
      TextView tvEmailText = root.findViewById(id);
      if (tvEmailText == null) {
        break missingId;
      }

      id = R.id.tvInvitationText;
      TextView tvInvitationText = root.findViewById(id);
      if (tvInvitationText == null) {
        break missingId;
      }

      id = R.id.tvLinkText;
      TextView tvLinkText = root.findViewById(id);
      if (tvLinkText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = root.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a CoordinatorLayout.
      return new ActivitySendInvitationVariantcBinding((CoordinatorLayout) root, binding_appbar,
          btnSendEmail, btnShareLink, ivHeader, ivShareOption1, ivShareOption2, binding_skip,
          tlSendEmail, tvEmailText, tvInvitationText, tvLinkText, tvTitle);
    }
    // Turns the failing id into its "package:type/entry" name; e.g. a missing ivShareOption2 gives
    // a name ending in "id/ivShareOption2".
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivitySendInvitationVariantcBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout's root, not the parent, is returned and bound; attaching
    // is done below instead.
    View root = inflater.inflate(R.layout.activity_send_invitation_variantc, parent, false);
    // attachToParent may only be true when parent is non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendInvitationVariantcBinding bind(@NonNull View rootView) {
    int id;
    // Same labeled-block pattern as the inline inflate: each break skips the return, and id keeps
    // the identifier whose lookup failed.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnSendEmail;
      TextInputEditText btnSendEmail = rootView.findViewById(id);
      if (btnSendEmail == null) {
        break missingId;
      }
      id = R.id.btnShareLink;
      LinearLayout btnShareLink = rootView.findViewById(id);
      if (btnShareLink == null) {
        break missingId;
      }
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.ivShareOption1;
      ImageView ivShareOption1 = rootView.findViewById(id);
      if (ivShareOption1 == null) {
        break missingId;
      }
      id = R.id.ivShareOption2;
      ImageView ivShareOption2 = rootView.findViewById(id);
      if (ivShareOption2 == null) {
        break missingId;
      }
      id = R.id.skip;
      View skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }
      // Unlike the inline inflate, this goes through the nested bind, which casts skip to
      // TextView.
      IncludeInvitationSkipButtonBinding binding_skip = IncludeInvitationSkipButtonBinding.bind(skip);
      id = R.id.tlSendEmail;
      TextInputLayout tlSendEmail = rootView.findViewById(id);
      if (tlSendEmail == null) {
        break missingId;
      }
      id = R.id.tvEmailText;
      TextView tvEmailText = rootView.findViewById(id);
      if (tvEmailText == null) {
        break missingId;
      }
      id = R.id.tvInvitationText;
      TextView tvInvitationText = rootView.findViewById(id);
      if (tvInvitationText == null) {
        break missingId;
      }
      id = R.id.tvLinkText;
      TextView tvLinkText = rootView.findViewById(id);
      if (tvLinkText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The view passed in must itself be the CoordinatorLayout root; passing a child throws
      // ClassCastException.
      return new ActivitySendInvitationVariantcBinding((CoordinatorLayout) rootView, binding_appbar, btnSendEmail, btnShareLink, ivHeader, ivShareOption1, ivShareOption2, binding_skip, tlSendEmail, tvEmailText, tvInvitationText, tvLinkText, tvTitle);
    }
    // Runs only after a break, so id names the first view missing in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
