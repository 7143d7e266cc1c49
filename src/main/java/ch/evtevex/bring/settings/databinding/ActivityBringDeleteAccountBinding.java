/*
 * Binds the delete-account layout to typed fields: the app bar binding, the delete and skip
 * buttons, a constraint container, the profile picture view, and the text views tvUserEmail and
 * tvUserName. inflate() always inflates without attaching, optionally adds the root to the parent,
 * then calls bind(), so both entry points share one lookup path. bind() resolves the seven
 * children in a fixed order and throws on the first one that is missing.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;
import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class ActivityBringDeleteAccountBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final Button btnSkipDelete;

  @NonNull
  public final ConstraintLayout clDeleteAccount;

  @NonNull
  public final BringProfilePictureView ivProfile;

  @NonNull
  public final TextView tvUserEmail;

  @NonNull
  public final TextView tvUserName;

  public ActivityBringDeleteAccountBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnDeleteAccount,
      @NonNull Button btnSkipDelete, @NonNull ConstraintLayout clDeleteAccount,
      @NonNull BringProfilePictureView ivProfile, @NonNull TextView tvUserEmail,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnDeleteAccount = btnDeleteAccount;
    this.btnSkipDelete = btnSkipDelete;
    this.clDeleteAccount = clDeleteAccount;
    this.ivProfile = ivProfile;
    this.tvUserEmail = tvUserEmail;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root's layout attributes are not converted to layout
    // params, because there is no parent to interpret them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringDeleteAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringDeleteAccountBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it names the failing view. For example,
    // if both btnSkipDelete and tvUserName are absent, the message names btnSkipDelete because it
    // is checked first.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = rootView.findViewById(id);
      if (btnDeleteAccount == null) {
        break missingId;
      }
      id = R.id.btnSkipDelete;
      Button btnSkipDelete = rootView.findViewById(id);
      if (btnSkipDelete == null) {
        break missingId;
      }
      id = R.id.clDeleteAccount;
      ConstraintLayout clDeleteAccount = rootView.findViewById(id);
      if (clDeleteAccount == null) {
        break missingId;
      }
      id = R.id.ivProfile;
      // ivProfile must be a BringProfilePictureView. The generic findViewById result is narrowed
      // on assignment, so a view of a different class fails here at runtime.
      BringProfilePictureView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }
      id = R.id.tvUserEmail;
      TextView tvUserEmail = rootView.findViewById(id);
      if (tvUserEmail == null) {
        break missingId;
      }
      id = R.id.tvUserName;
      TextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }
      return new ActivityBringDeleteAccountBinding((CoordinatorLayout) rootView, binding_appbar, btnDeleteAccount, btnSkipDelete, clDeleteAccount, ivProfile, tvUserEmail, tvUserName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. It
    // would itself throw NotFoundException if the id had no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
