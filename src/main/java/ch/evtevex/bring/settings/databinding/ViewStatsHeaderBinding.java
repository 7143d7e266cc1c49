/*
 * Binds the profile picture, year image, name text and stats text of the view_stats_header layout
 * to typed fields. The one- and three-argument inflate overloads pass the new root to bind, which
 * checks only those four views. The two-argument inflate checks six views, adding ivHeader and
 * tvTitle, and does not keep either. A missing view stops the search and raises a
 * NullPointerException carrying the resource name of the first id not found.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class ViewStatsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BringProfilePictureView ivUserProfilePicture;

  @NonNull
  public final ImageView ivYear;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStats;

  /**
   * Takes the views as given with no null check; argument order is root, profile picture, year
   * image, name text, stats text, matching the public fields.
   */
  public ViewStatsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BringProfilePictureView ivUserProfilePicture, @NonNull ImageView ivYear,
      @NonNull TextView tvName, @NonNull TextView tvStats) {
    this.rootView = rootView;
    this.ivUserProfilePicture = ivUserProfilePicture;
    this.ivYear = ivYear;
    this.tvName = tvName;
    this.tvStats = tvStats;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    View rootView = inflater.inflate(R.layout.view_stats_header, group, false);
    // Updated before each lookup so that, on a break, it still holds the failing id; if tvName is
    // absent, ivHeader, ivUserProfilePicture and ivYear were found and the message names tvName.
    int id;
    missingId: {
      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivUserProfilePicture;
      BringProfilePictureView ivUserProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePicture == null) {
        break missingId;
      }

      id = R.id.ivYear;
      ImageView ivYear = ViewBindings.findChildViewById(rootView, id);
      if (ivYear == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvStats;
      TextView tvStats = ViewBindings.findChildViewById(rootView, id);
      if (tvStats == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout root is a ConstraintLayout.
      return new ViewStatsHeaderBinding((ConstraintLayout) rootView, ivUserProfilePicture, ivYear,
          tvName, tvStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is inflated without parent layout parameters and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_header, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUserProfilePicture;
      BringProfilePictureView ivUserProfilePicture = rootView.findViewById(id);
      if (ivUserProfilePicture == null) {
        break missingId;
      }
      id = R.id.ivYear;
      ImageView ivYear = rootView.findViewById(id);
      if (ivYear == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvStats;
      TextView tvStats = rootView.findViewById(id);
      if (tvStats == null) {
        break missingId;
      }
      return new ViewStatsHeaderBinding((ConstraintLayout) rootView, ivUserProfilePicture, ivYear, tvName, tvStats);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
