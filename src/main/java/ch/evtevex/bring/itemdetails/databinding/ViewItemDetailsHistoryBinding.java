/*
 * Binds view_item_details_history: a BringProfilePictureView and two text views, for the last
 * modification date and the modifying user's name, inside a ConstraintLayout root. bind() locates
 * the three views by ID and fails on the first one missing, and inflate() delegates to it after
 * creating the tree.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class ViewItemDetailsHistoryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as the app's BringProfilePictureView, so the layout must place that class or a subclass
   * at this ID, or the assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final BringProfilePictureView ivLastModifyingUserProfilePicture;

  @NonNull
  public final TextView tvLastModificationDate;

  @NonNull
  public final TextView tvLastModifyingUserName;

  public ViewItemDetailsHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BringProfilePictureView ivLastModifyingUserProfilePicture,
      @NonNull TextView tvLastModificationDate, @NonNull TextView tvLastModifyingUserName) {
    this.rootView = rootView;
    this.ivLastModifyingUserProfilePicture = ivLastModifyingUserProfilePicture;
    this.tvLastModificationDate = tvLastModificationDate;
    this.tvLastModifyingUserName = tvLastModifyingUserName;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params declared on the XML root are not applied, so the caller sets
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_details_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The profile picture is checked first, then the date, then the user name. id always matches
      // the lookup just made, which keeps the single error path after the block correct.
      id = R.id.ivLastModifyingUserProfilePicture;
      BringProfilePictureView ivLastModifyingUserProfilePicture = rootView.findViewById(id);
      if (ivLastModifyingUserProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvLastModificationDate;
      TextView tvLastModificationDate = rootView.findViewById(id);
      if (tvLastModificationDate == null) {
        break missingId;
      }
      id = R.id.tvLastModifyingUserName;
      TextView tvLastModifyingUserName = rootView.findViewById(id);
      if (tvLastModifyingUserName == null) {
        break missingId;
      }
      return new ViewItemDetailsHistoryBinding((ConstraintLayout) rootView, ivLastModifyingUserProfilePicture, tvLastModificationDate, tvLastModifyingUserName);
    }
    // For example, a missing tvLastModifyingUserName gives a message ending in that ID's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
