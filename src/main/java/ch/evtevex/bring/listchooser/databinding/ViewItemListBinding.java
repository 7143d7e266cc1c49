/*
 * Binds a list row layout that has a divider, a current-list icon and a list name text. bind looks
 * up each child by id under the root, stops at the first one it cannot find and reports that id in
 * a NullPointerException. Only when all three exist does it cast the root to ConstraintLayout and
 * build the binding.
 */
package ch.evtevex.bring.listchooser.databinding;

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

public final class ViewItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCurrentList;

  @NonNull
  public final TextView tvListName;

  public ViewItemListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCurrentList, @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCurrentList = ivCurrentList;
    this.tvListName = tvListName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; the root is attached by hand so bind gets the
    // inflated view, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemListBinding bind(@NonNull View rootView) {
    // The checks run in the order divider, ivCurrentList, tvListName. If both ivCurrentList and
    // tvListName are missing, the message names ivCurrentList, because the break happens before
    // tvListName is looked up.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.ivCurrentList;
      ImageView ivCurrentList = rootView.findViewById(id);
      if (ivCurrentList == null) {
        break missingId;
      }
      id = R.id.tvListName;
      TextView tvListName = rootView.findViewById(id);
      if (tvListName == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout and the found views must have the declared types,
      // otherwise a ClassCastException is thrown instead of the missing-id error.
      return new ViewItemListBinding((ConstraintLayout) rootView, divider, ivCurrentList, tvListName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
