/*
 * Binds view_stats_top_shopper: a root ConstraintLayout holding a BringProfilePictureView and two
 * text views for the shopper's name and text. Both lookup paths check the same three ids in the
 * same order. The two-argument inflate uses ViewBindings.findChildViewById and never attaches. The
 * other overloads inflate, optionally add the root to a parent, and pass it to bind, which uses
 * View.findViewById. A missing child ends either path with a NullPointerException naming its
 * resource.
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

public final class ViewStatsTopShopperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type without an explicit cast, so the element with this
   * id must be a BringProfilePictureView or subclass, or the assignment throws a
   * ClassCastException.
   */
  @NonNull
  public final BringProfilePictureView ivUserProfilePicture;

  @NonNull
  public final TextView tvTopShopperName;

  @NonNull
  public final TextView tvTopShopperText;

  public ViewStatsTopShopperBinding(@NonNull ConstraintLayout rootView,
      @NonNull BringProfilePictureView ivUserProfilePicture,
      @NonNull TextView tvTopShopperName, @NonNull TextView tvTopShopperText) {
    this.rootView = rootView;
    this.ivUserProfilePicture = ivUserProfilePicture;
    this.tvTopShopperName = tvTopShopperName;
    this.tvTopShopperText = tvTopShopperText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent lends layout parameters only; it may be null and is left untouched.
   */
  @NonNull
  public static ViewStatsTopShopperBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_stats_top_shopper, parent, false);
    // Leaves the block at the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.ivUserProfilePicture;
      BringProfilePictureView ivUserProfilePicture = ViewBindings.findChildViewById(rootView, id);
      if (ivUserProfilePicture == null) {
        break missingId;
      }

      id = R.id.tvTopShopperName;
      TextView tvTopShopperName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopShopperName == null) {
        break missingId;
      }

      id = R.id.tvTopShopperText;
      TextView tvTopShopperText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopShopperText == null) {
        break missingId;
      }

      return new ViewStatsTopShopperBinding((ConstraintLayout) rootView, ivUserProfilePicture,
          tvTopShopperName, tvTopShopperText);
    }
    // For example, a layout lacking tvTopShopperText passes the first two checks and leaves id at
    // R.id.tvTopShopperText, so the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsTopShopperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, the root is added as parent's last child before binding, so parent
   * must then be non-null.
   */
  @NonNull
  public static ViewStatsTopShopperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_top_shopper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsTopShopperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivUserProfilePicture;
      BringProfilePictureView ivUserProfilePicture = rootView.findViewById(id);
      if (ivUserProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvTopShopperName;
      TextView tvTopShopperName = rootView.findViewById(id);
      if (tvTopShopperName == null) {
        break missingId;
      }
      id = R.id.tvTopShopperText;
      TextView tvTopShopperText = rootView.findViewById(id);
      if (tvTopShopperText == null) {
        break missingId;
      }
      // Only reached when all three lookups returned non-null.
      return new ViewStatsTopShopperBinding((ConstraintLayout) rootView, ivUserProfilePicture, tvTopShopperName, tvTopShopperText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
