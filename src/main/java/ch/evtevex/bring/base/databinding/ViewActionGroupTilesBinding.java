package ch.evtevex.bring.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a two-tile action group, where each tile has its own LinearLayout, image and
 * text.
 */
public final class ViewActionGroupTilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Argument order matters: the tile pairs share types, so swapped tile 1 and tile 2 arguments
   * would still compile.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
