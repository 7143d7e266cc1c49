/*
 * Holds the member row layout and seven required children, which bind finds by id and keeps as
 * final fields. Both inflate overloads go through bind, so a holder exists only if every child was
 * found. The three action buttons are held as plain View, so any view type under those ids passes.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

/**
 * One member row: picture, name and e-mail, with the remove, invite and revoke actions of which the adapter shows one.
 */
public final class ViewListmembersMemberBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View btnListMemberInvite;

  @NonNull
  public final View btnListMemberRemove;

  @NonNull
  public final View btnRevokeInvitation;

  @NonNull
  public final ImageView ivListMemberProfilePicture;

  @NonNull
  public final TextView tvInvitedLabel;

  @NonNull
  public final TextView tvListMemberEmail;

  @NonNull
  public final TextView tvListMemberName;

  public ViewListmembersMemberBinding(@NonNull View rootView, @NonNull View btnListMemberInvite, @NonNull View btnListMemberRemove, @NonNull View btnRevokeInvitation, @NonNull ImageView ivListMemberProfilePicture, @NonNull TextView tvInvitedLabel, @NonNull TextView tvListMemberEmail, @NonNull TextView tvListMemberName) {
    this.rootView = rootView;
    this.btnListMemberInvite = btnListMemberInvite;
    this.btnListMemberRemove = btnListMemberRemove;
    this.btnRevokeInvitation = btnRevokeInvitation;
    this.ivListMemberProfilePicture = ivListMemberProfilePicture;
    this.tvInvitedLabel = tvInvitedLabel;
    this.tvListMemberEmail = tvListMemberEmail;
    this.tvListMemberName = tvListMemberName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListmembersMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListmembersMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params here, with attachToParent false. The addView below
    // attaches the root when asked, and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_listmembers_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListmembersMemberBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so after a break it names the first
    // missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. For example, if both
      // btnListMemberRemove and tvListMemberName are absent, only btnListMemberRemove is reported.
      id = R.id.btnListMemberInvite;
      View btnListMemberInvite = rootView.findViewById(id);
      if (btnListMemberInvite == null) {
        break missingId;
      }
      id = R.id.btnListMemberRemove;
      View btnListMemberRemove = rootView.findViewById(id);
      if (btnListMemberRemove == null) {
        break missingId;
      }
      id = R.id.btnRevokeInvitation;
      View btnRevokeInvitation = rootView.findViewById(id);
      if (btnRevokeInvitation == null) {
        break missingId;
      }
      id = R.id.ivListMemberProfilePicture;
      ImageView ivListMemberProfilePicture = rootView.findViewById(id);
      if (ivListMemberProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvInvitedLabel;
      TextView tvInvitedLabel = rootView.findViewById(id);
      if (tvInvitedLabel == null) {
        break missingId;
      }
      id = R.id.tvListMemberEmail;
      TextView tvListMemberEmail = rootView.findViewById(id);
      if (tvListMemberEmail == null) {
        break missingId;
      }
      id = R.id.tvListMemberName;
      TextView tvListMemberName = rootView.findViewById(id);
      if (tvListMemberName == null) {
        break missingId;
      }
      // This is reached only when all seven lookups found a view.
      return new ViewListmembersMemberBinding(rootView, btnListMemberInvite, btnListMemberRemove, btnRevokeInvitation, ivListMemberProfilePicture, tvInvitedLabel, tvListMemberEmail, tvListMemberName);
    }
    // getResourceName turns the int id into its full package:type/entry resource name, so the
    // NullPointerException message names the view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
