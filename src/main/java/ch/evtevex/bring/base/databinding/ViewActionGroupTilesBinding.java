/*
 * Binds the action group tiles layout, which holds two tiles, each with its own LinearLayout,
 * image and text. inflate() creates the tree and passes it to bind(). bind() resolves the six
 * child views in a fixed order: both images, then both tiles, then both texts. A binding is
 * returned only when all six are found; otherwise the first missing id is reported.
 */
package ch.evtevex.bring.base.databinding;

import ch.evtevex.bring.base.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewActionGroupTilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Field names pair up by number: ivTile1, tile1 and tvTile1 are each looked up under their own
   * id, and likewise the fields ending in 2.
   */
  @NonNull
  public final ImageView ivTile1;

  @NonNull
  public final ImageView ivTile2;

  @NonNull
  public final LinearLayout tile1;

  @NonNull
  public final LinearLayout tile2;

  @NonNull
  public final TextView tvTile1;

  @NonNull
  public final TextView tvTile2;

  public ViewActionGroupTilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTile1, @NonNull ImageView ivTile2, @NonNull LinearLayout tile1,
      @NonNull LinearLayout tile2, @NonNull TextView tvTile1, @NonNull TextView tvTile2) {
    this.rootView = rootView;
    this.ivTile1 = ivTile1;
    this.ivTile2 = ivTile2;
    this.tile1 = tile1;
    this.tile2 = tile2;
    this.tvTile1 = tvTile1;
    this.tvTile2 = tvTile2;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionGroupTilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionGroupTilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached. The explicit addView runs only when attachToParent is true and then
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_action_group_tiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionGroupTilesBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress. For example, if ivTile1, ivTile2 and tile1 exist but tile2
    // does not, the chain breaks with id set to R.id.tile2, and neither text view is searched.
    missingId: {
      id = R.id.ivTile1;
      ImageView ivTile1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTile1 == null) {
        break missingId;
      }

      id = R.id.ivTile2;
      ImageView ivTile2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTile2 == null) {
        break missingId;
      }

      id = R.id.tile1;
      LinearLayout tile1 = ViewBindings.findChildViewById(rootView, id);
      if (tile1 == null) {
        break missingId;
      }

      id = R.id.tile2;
      LinearLayout tile2 = ViewBindings.findChildViewById(rootView, id);
      if (tile2 == null) {
        break missingId;
      }

      id = R.id.tvTile1;
      TextView tvTile1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTile1 == null) {
        break missingId;
      }

      id = R.id.tvTile2;
      TextView tvTile2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTile2 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed, and the root must also be a ConstraintLayout
      // for the cast.
      return new ViewActionGroupTilesBinding((ConstraintLayout) rootView, ivTile1, ivTile2, tile1, tile2, tvTile1, tvTile2);
    }
    // The resource name of the first missing id is joined onto the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
