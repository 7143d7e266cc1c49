package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of the template apply layout, rooted in a CoordinatorLayout; all references are
 * final.
 */
public final class ActivityBringTemplateApplyBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout ctRecipe;

  @NonNull
  public final ImageView ivRecipeImage;

  @NonNull
  public final ImageView ivRecipePartnerBranding;

  @NonNull
  public final RecyclerView rvIngredients;

  @NonNull
  public final Toolbar toolbar;

  public ActivityBringTemplateApplyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CollapsingToolbarLayout ctRecipe, @NonNull ImageView ivRecipeImage,
      @NonNull ImageView ivRecipePartnerBranding, @NonNull RecyclerView rvIngredients,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctRecipe = ctRecipe;
    this.ivRecipeImage = ivRecipeImage;
    this.ivRecipePartnerBranding = ivRecipePartnerBranding;
    this.rvIngredients = rvIngredients;
    this.toolbar = toolbar;
  }

  /**
   * Returns the CoordinatorLayout as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
