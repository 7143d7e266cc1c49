/*
 * Binds view_bring_bottom_menu_item, a ConstraintLayout root with an icon and a label. The inflate
 * overloads pass the root to bind(). bind() requires both children and throws naming whichever is
 * found missing first, icon before label.
 */
package ch.evtevex.bring.homeview.databinding;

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

public final class ViewBringBottomMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuItemIcon;

  @NonNull
  public final TextView tvMenuItemLabel;

  public ViewBringBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuItemIcon, @NonNull TextView tvMenuItemLabel) {
    this.rootView = rootView;
    this.ivMenuItemIcon = ivMenuItemIcon;
    this.tvMenuItemLabel = tvMenuItemLabel;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller decides where the item view goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the item's own root; it is added to the parent in the next step
    // only if requested.
    View root = inflater.inflate(R.layout.view_bring_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringBottomMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // If both views were absent, only ivMenuItemIcon is reported, because its check runs first.
    missingId: {
      id = R.id.ivMenuItemIcon;
      ImageView ivMenuItemIcon = rootView.findViewById(id);
      if (ivMenuItemIcon == null) {
        break missingId;
      }
      id = R.id.tvMenuItemLabel;
      TextView tvMenuItemLabel = rootView.findViewById(id);
      if (tvMenuItemLabel == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast to succeed.
      return new ViewBringBottomMenuItemBinding((ConstraintLayout) rootView, ivMenuItemIcon, tvMenuItemLabel);
    }
    // The message uses the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
