/*
 * Binds the variant invitation-send layout, with its email field, share-link button and included
 * skip control, to typed fields. It offers two routes: the single-argument inflate runs its own
 * lookups and error handling inline, while the three-argument inflate ends in bind. Both check
 * nine ids in the same order, wrap the app bar and skip includes in their own bindings, and throw
 * a NullPointerException naming the first id that is missing. The two routes build the skip
 * binding differently, so changes to how that include is bound have to be made in both.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivitySendInvitationVariantaBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as TextInputEditText, so the view under btnSendEmail must be an editable text field of
   * that class, whatever its id suggests.
   */
  @NonNull
  public final TextInputEditText btnSendEmail;

  @NonNull
  public final MaterialButton btnShareLink;

  /**
   * The binding for the included skip control, rather than a plain view.
   */
  @NonNull
  public final IncludeInvitationSkipButtonBinding skip;

  /**
   * Takes everything in the order the lookups resolve it and checks nothing itself. Non-null
   * references are guaranteed only on the inflate and bind paths.
   */
  public ActivitySendInvitationVariantaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull TextInputEditText btnSendEmail, @NonNull MaterialButton btnShareLink,
      @NonNull ImageView ivHeader, @NonNull IncludeInvitationSkipButtonBinding skip,
      @NonNull TextInputLayout tlSendEmail, @NonNull TextView tvEmailText,
      @NonNull TextView tvLinkText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnSendEmail = btnSendEmail;
    this.btnShareLink = btnShareLink;
    this.skip = skip;
  }

  @NonNull
  public static ActivitySendInvitationVariantaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and then repeats the lookups bind performs instead of calling it.
    // The id order, types and error message here must be kept in step with bind below.
    View rootView = inflater.inflate(R.layout.activity_send_invitation_varianta, null, false);
    // Remembers the id of the first required view that is missing
    int id;
    missingId: {
      View appbar;
      id = R.id.appbar;
      appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);

      id = R.id.btnSendEmail;
      // The explicit cast is checked at runtime: a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      TextInputEditText btnSendEmail = (TextInputEditText) rootView.findViewById(id);
      if (btnSendEmail == null) {
        break missingId;
      }

      id = R.id.btnShareLink;
      MaterialButton btnShareLink = (MaterialButton) rootView.findViewById(id);
      if (btnShareLink == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = (ImageView) rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.skip;
      View skip = rootView.findViewById(id);
      if (skip == null) {
        break missingId;
      }
      // The include's root is cast to TextView. If it is any other class, a ClassCastException is
      // thrown here instead of the named error.
      TextView skipView = (TextView) skip;
      // The skip binding is built directly from the cast view, passed twice, while bind below goes
      // through IncludeInvitationSkipButtonBinding.bind for the same id.
      IncludeInvitationSkipButtonBinding binding_skip = new IncludeInvitationSkipButtonBinding(skipView, skipView);

      id = R.id.tlSendEmail;
      TextInputLayout tlSendEmail = (TextInputLayout) rootView.findViewById(id);
      if (tlSendEmail == null) {
        break missingId;
      }

      id = R.id.tvEmailText;
      TextView tvEmailText = (TextView) rootView.findViewById(id);
      if (tvEmailText == null) {
        break missingId;
      }

      id = R.id.tvLinkText;
      TextView tvLinkText = (TextView) rootView.findViewById(id);
      if (tvLinkText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups on this path succeeded. The root must be a
      // CoordinatorLayout for the cast.
      return new ActivitySendInvitationVariantaBinding((CoordinatorLayout) rootView, binding_appbar,
          btnSendEmail, btnShareLink, ivHeader, binding_skip, tlSendEmail, tvEmailText, tvLinkText,
          tvTitle);
    }
    // Converts the failing id to its package:id/entry name. An unnamed id throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Returns the CoordinatorLayout root from whichever path built the binding.
    return rootView;
  }

  @NonNull
  public static ActivitySendInvitationVariantaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes the root's layout params only; attachment is deferred to the branch below.
    View root = inflater.inflate(R.layout.activity_send_invitation_varianta, parent, false);
    // When true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The given view must be this layout's CoordinatorLayout root containing all nine ids; the final
   * cast fails on any other root type.
   */
  @NonNull
  public static ActivitySendInvitationVariantaBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out here with id still naming it, and control jumps to the shared
    // error.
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
      MaterialButton btnShareLink = rootView.findViewById(id);
      if (btnShareLink == null) {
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
      // The skip include is wrapped through its own bind here, unlike the single-argument inflate,
      // which constructs the binding directly.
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
      // Reached only after every one of the nine lookups returned a view.
      return new ActivitySendInvitationVariantaBinding((CoordinatorLayout) rootView, binding_appbar, btnSendEmail, btnShareLink, ivHeader, binding_skip, tlSendEmail, tvEmailText, tvLinkText, tvTitle);
    }
    // Resolves the missing id to its full name for the message. If the id cannot be resolved,
    // Resources.NotFoundException is thrown instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
