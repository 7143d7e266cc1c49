/*
 * Binds include_list_appearance, a ConstraintLayout block with four ImageViews, a SwitchCompat and
 * two plain Views. It can be inflated on its own, and ActivityListAppearanceBinding.bind also
 * calls this bind on the view included under R.id.include. Each of the seven children is looked up
 * in turn, and the first one missing stops binding with a NullPointerException.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeListAppearanceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStyleList;

  @NonNull
  public final ImageView ivStyleTile;

  @NonNull
  public final SwitchCompat swGroupCategory;

  /**
   * swStyleList and swStyleTile are ImageViews, as are ivStyleList and ivStyleTile; only
   * swGroupCategory is a SwitchCompat.
   */
  @NonNull
  public final ImageView swStyleList;

  @NonNull
  public final ImageView swStyleTile;

  /**
   * vStyleList and vStyleTile are typed only as View, so the binding exposes no widget-specific
   * methods on them.
   */
  @NonNull
  public final View vStyleList;

  @NonNull
  public final View vStyleTile;

  public IncludeListAppearanceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivStyleList, @NonNull ImageView ivStyleTile,
      @NonNull SwitchCompat swGroupCategory, @NonNull ImageView swStyleList,
      @NonNull ImageView swStyleTile, @NonNull View vStyleList, @NonNull View vStyleTile) {
    this.rootView = rootView;
    this.ivStyleList = ivStyleList;
    this.ivStyleTile = ivStyleTile;
    this.swGroupCategory = swGroupCategory;
    this.swStyleList = swStyleList;
    this.swStyleTile = swStyleTile;
    this.vStyleList = vStyleList;
    this.vStyleTile = vStyleTile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListAppearanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated standalone; when reached through the list appearance screen, this path is not used
    // and bind runs on the included view instead.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListAppearanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_list_appearance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListAppearanceBinding bind(@NonNull View rootView) {
    // When called from the list appearance screen, rootView is the included view, so the lookups
    // search only within that subtree.
    int id;
    missingId: {
      id = R.id.ivStyleList;
      ImageView ivStyleList = rootView.findViewById(id);
      if (ivStyleList == null) {
        break missingId;
      }
      id = R.id.ivStyleTile;
      ImageView ivStyleTile = rootView.findViewById(id);
      if (ivStyleTile == null) {
        break missingId;
      }
      id = R.id.swGroupCategory;
      SwitchCompat swGroupCategory = rootView.findViewById(id);
      if (swGroupCategory == null) {
        break missingId;
      }
      id = R.id.swStyleList;
      ImageView swStyleList = rootView.findViewById(id);
      if (swStyleList == null) {
        break missingId;
      }
      // For a layout lacking only vStyleTile, all six earlier lookups pass and the break comes at
      // the last check.
      id = R.id.swStyleTile;
      ImageView swStyleTile = rootView.findViewById(id);
      if (swStyleTile == null) {
        break missingId;
      }
      id = R.id.vStyleList;
      View vStyleList = rootView.findViewById(id);
      if (vStyleList == null) {
        break missingId;
      }
      id = R.id.vStyleTile;
      View vStyleTile = rootView.findViewById(id);
      if (vStyleTile == null) {
        break missingId;
      }
      // The included view must be a ConstraintLayout for this cast to succeed.
      return new IncludeListAppearanceBinding((ConstraintLayout) rootView, ivStyleList, ivStyleTile, swGroupCategory, swStyleList, swStyleTile, vStyleList, vStyleTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
