/*
 * Gives typed access to view_discounts_mapping: a MaterialCardView root holding a ConstraintLayout
 * named flIcon, an item icon ImageView and a tvBringName TextView. bind finds the three children
 * in that order and casts the root to the card type.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewDiscountsMappingBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * Typed ConstraintLayout, so the view under R.id.flIcon must be a ConstraintLayout or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final ConstraintLayout flIcon;

  @NonNull
  public final ImageView ivItemIcon;

  @NonNull
  public final TextView tvBringName;

  public ViewDiscountsMappingBinding(@NonNull MaterialCardView rootView,
      @NonNull ConstraintLayout flIcon, @NonNull ImageView ivItemIcon,
      @NonNull TextView tvBringName) {
    this.rootView = rootView;
    this.flIcon = flIcon;
    this.ivItemIcon = ivItemIcon;
    this.tvBringName = tvBringName;
  }

  @Override
  @NonNull
  public final MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountsMappingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false leave the card detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsMappingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches, so it returns the card root; the attach below needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_discounts_mapping, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsMappingBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup; after a break it holds the first missing id in the order
    // flIcon, ivItemIcon, tvBringName.
    missingId: {
      id = R.id.flIcon;
      ConstraintLayout flIcon = rootView.findViewById(id);
      if (flIcon == null) {
        break missingId;
      }
      id = R.id.ivItemIcon;
      ImageView ivItemIcon = rootView.findViewById(id);
      if (ivItemIcon == null) {
        break missingId;
      }
      id = R.id.tvBringName;
      TextView tvBringName = rootView.findViewById(id);
      if (tvBringName == null) {
        break missingId;
      }
      // All children were found; the root must still be a MaterialCardView or the cast throws
      // ClassCastException.
      return new ViewDiscountsMappingBinding((MaterialCardView) rootView, flIcon, ivItemIcon, tvBringName);
    }
    // Only reachable through a break; the stored id becomes a resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
