/*
 * Wraps the view_stats_member layout, holding its profile picture, labeled progress bar and name
 * text. The one- and three-argument inflate overloads hand the new root to bind. The two-argument
 * inflate looks up the same three ids itself. Either path throws a NullPointerException naming the
 * first id it cannot find, so a binding from these factories holds all three views.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringProfilePictureView;
import ch.evtevex.bring.settings.views.ProgressbarWithLabel;

public final class ViewStatsMemberBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BringProfilePictureView ivMemberProfilePicture;

  @NonNull
  public final ProgressbarWithLabel ivPercent;

  @NonNull
  public final TextView tvName;

  /**
   * No checks here; pass non-null views in the order root, profile picture, progress bar, name
   * text.
   */
  public ViewStatsMemberBinding(@NonNull ConstraintLayout rootView,
      @NonNull BringProfilePictureView ivMemberProfilePicture,
      @NonNull ProgressbarWithLabel ivPercent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivMemberProfilePicture = ivMemberProfilePicture;
    this.ivPercent = ivPercent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsMemberBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    View rootView = inflater.inflate(R.layout.view_stats_member, group, false);
    // Set before each lookup so a break leaves it on the missing id; if ivPercent is absent, the
    // message names ivPercent and tvName is never searched.
    int id;
    missingId: {
      id = R.id.ivMemberProfilePicture;
      BringProfilePictureView ivMemberProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberProfilePicture == null) {
        break missingId;
      }

      id = R.id.ivPercent;
      ProgressbarWithLabel ivPercent = ViewBindings.findChildViewById(rootView, id);
      if (ivPercent == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewStatsMemberBinding((ConstraintLayout) rootView, ivMemberProfilePicture,
          ivPercent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_member, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since attaching is a plain addView
      // on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsMemberBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMemberProfilePicture;
      BringProfilePictureView ivMemberProfilePicture = rootView.findViewById(id);
      if (ivMemberProfilePicture == null) {
        break missingId;
      }
      id = R.id.ivPercent;
      ProgressbarWithLabel ivPercent = rootView.findViewById(id);
      if (ivPercent == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      return new ViewStatsMemberBinding((ConstraintLayout) rootView, ivMemberProfilePicture, ivPercent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
