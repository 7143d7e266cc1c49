/*
 * Binds view_assign_bring_item, whose RelativeLayout root holds an item icon, the item name and a
 * second image, assignIconSelected. inflate() builds the layout, and bind() resolves the three
 * children, failing on the first missing ID.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewAssignBringItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView assignIconSelected;

  @NonNull
  public final ImageView ivBringItemIcon;

  @NonNull
  public final TextView tvBringItemName;

  public ViewAssignBringItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assignIconSelected, @NonNull ImageView ivBringItemIcon,
      @NonNull TextView tvBringItemName) {
    this.rootView = rootView;
    this.assignIconSelected = assignIconSelected;
    this.ivBringItemIcon = ivBringItemIcon;
    this.tvBringItemName = tvBringItemName;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAssignBringItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAssignBringItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, the root is added at the end of parent's children using the
    // params built during inflation. A null parent in that case throws NullPointerException.
    View root = inflater.inflate(R.layout.view_assign_bring_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAssignBringItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in the order assignIconSelected, ivBringItemIcon, tvBringItemName. findViewById
    // searches the whole subtree below rootView, so a matching ID nested deeper also counts.
    missingId: {
      id = R.id.assignIconSelected;
      ImageView assignIconSelected = rootView.findViewById(id);
      if (assignIconSelected == null) {
        break missingId;
      }
      id = R.id.ivBringItemIcon;
      ImageView ivBringItemIcon = rootView.findViewById(id);
      if (ivBringItemIcon == null) {
        break missingId;
      }
      id = R.id.tvBringItemName;
      TextView tvBringItemName = rootView.findViewById(id);
      if (tvBringItemName == null) {
        break missingId;
      }
      return new ViewAssignBringItemBinding((RelativeLayout) rootView, assignIconSelected, ivBringItemIcon, tvBringItemName);
    }
    // Reached only through a break, when id holds the ID of the view that was null; that ID is
    // turned into a readable resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
