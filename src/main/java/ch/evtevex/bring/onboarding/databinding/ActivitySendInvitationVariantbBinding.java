/*
 * Holds typed references to the views of an invitation screen whose root is a CoordinatorLayout:
 * an email field, three share text buttons and a skip button. Both inflate overloads end in bind.
 * bind searches the tree for each required id in a fixed order, then either builds the binding or
 * throws, naming the first id it could not find. The skip view becomes its own nested binding, and
 * the app bar view is handed to its binding's bind.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySendInvitationVariantbBinding implements ViewBinding {
  /**
   * The layout's top view, which getRoot returns as the binding's root.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextInputEditText btnSendEmail;

  @NonNull
  public final TextView btnShareOption1;

  @NonNull
  public final TextView btnShareOption2;

  @NonNull
  public final TextView btnShareOthers;

  /**
   * Nested binding for the included skip button, whose root and button are the same view, so the
   * view under the skip id must be a TextView.
   */
  @NonNull
  public final IncludeInvitationSkipButtonBinding skip;

  /**
   * bind passes views in the same alphabetical id order its lookups run in, so adding a view means
   * changing this signature and that sequence together; no null checks are made here.
   */
  public ActivitySendInvitationVariantbBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Barrier brSocialButtons,
      @NonNull TextInputEditText btnSendEmail, @NonNull TextView btnShareOption1,
      @NonNull TextView btnShareOption2, @NonNull TextView btnShareOthers,
      @NonNull ImageView ivHeader, @NonNull IncludeInvitationSkipButtonBinding skip,
      @NonNull TextInputLayout tlSendEmail, @NonNull TextView tvEmailText,
      @NonNull TextView tvLinkText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.btnShareOption1 = btnShareOption1;
    this.btnShareOption2 = btnShareOption2;
    this.btnShareOthers = btnShareOthers;
    this.skip = skip;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendInvitationVariantbBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater builds no layout params from the root's layout
    // attributes, so whoever adds the root later must size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendInvitationVariantbBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_send_invitation_variantb, parent, false);
    if (attachToParent) {
      // attachToParent may only be true when parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendInvitationVariantbBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return; id still holds the
    // last identifier tried, which the code after the block turns into the message.
    missingId: {
      // id is set before each lookup so a break reports the right view; e.g. if btnShareOption2 is
      // absent, id equals R.id.btnShareOption2 when the block exits.
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind never receives null.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.brSocialButtons;
      Barrier brSocialButtons = rootView.findViewById(id);
      if (brSocialButtons == null) {
        break missingId;
      }
      id = R.id.btnSendEmail;
      TextInputEditText btnSendEmail = rootView.findViewById(id);
      if (btnSendEmail == null) {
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
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.skip;
      View skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }
      // The nested bind casts skip to TextView and throws ClassCastException for any other view
      // type.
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
      // The cast throws ClassCastException if the view given to bind is not a CoordinatorLayout,
      // for example a child of this layout.
      return new ActivitySendInvitationVariantbBinding((CoordinatorLayout) rootView, binding_appbar, brSocialButtons, btnSendEmail, btnShareOption1, btnShareOption2, btnShareOthers, ivHeader, binding_skip, tlSendEmail, tvEmailText, tvLinkText, tvTitle);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing tvTitle yields a name
    // ending in "id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
