package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the included layout. getRoot returns its ConstraintLayout.
 */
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
   * swStyleList and swStyleTile are ImageView, unlike swGroupCategory, which is a SwitchCompat.
   * Checked-state calls apply only to swGroupCategory.
   */
  @NonNull
  public final ImageView swStyleList;

  @NonNull
  public final ImageView swStyleTile;

  /**
   * vStyleList and vStyleTile are plain View, so only base View methods are available on them
   * without a cast.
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
  public View getRoot() {
    return rootView;
  }
}
