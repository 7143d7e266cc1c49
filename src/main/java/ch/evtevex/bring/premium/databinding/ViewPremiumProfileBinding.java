/*
 * Binds the view_premium_profile layout: a ConstraintLayout root holding a BringProfilePictureView
 * and a background ImageView, used by ViewPremiumActivatorStatusBinding for its nested section.
 * bind checks three child IDs before building the instance, and the inflate overloads inflate the
 * layout and pass its root to bind.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class ViewPremiumProfileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BringProfilePictureView ivProfile;

  @NonNull
  public final ImageView ivProfileBackground;

  public ViewPremiumProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BringProfilePictureView ivProfile, @NonNull ImageView ivProfileBackground) {
    this.rootView = rootView;
    this.ivProfile = ivProfile;
    this.ivProfileBackground = ivProfileBackground;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPremiumProfileBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its resource name is reported.
    int id;
    missingId: {
      id = R.id.ivPremiumStar;
      // ViewBindings.findChildViewById searches only the root's descendants, not the root itself,
      // and returns null when the root is not a ViewGroup, which also ends the block.
      ImageView ivPremiumStar = ViewBindings.findChildViewById(rootView, id);
      if (ivPremiumStar == null) {
        break missingId;
      }

      id = R.id.ivProfile;
      BringProfilePictureView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.ivProfileBackground;
      ImageView ivProfileBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed and throws ClassCastException unless the root
      // is a ConstraintLayout.
      return new ViewPremiumProfileBinding((ConstraintLayout) rootView, ivProfile,
          ivProfileBackground);
    }
    // id holds the ID that failed, e.g. R.id.ivProfile when the picture view is absent, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPremiumProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPremiumProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachment off and adding afterwards keeps the layout root as the value
    // bound; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_premium_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
