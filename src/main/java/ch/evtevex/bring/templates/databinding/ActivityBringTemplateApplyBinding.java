/*
 * Binds the activity_bring_template_apply layout: a CoordinatorLayout root holding a collapsing
 * toolbar, a recipe image, a partner-branding image, an ingredient list and a toolbar. inflate
 * creates the layout and passes its root to bind. bind finds each child by id in a fixed order and
 * either returns a holder with all of them or throws an exception naming the first one absent.
 * bind can also be called directly on a view inflated elsewhere, provided its root is a
 * CoordinatorLayout.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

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

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringTemplateApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringTemplateApplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind needs to cast, instead of the
    // parent; the parent only supplies layout params. Attaching happens next, so attachToParent
    // true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bring_template_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringTemplateApplyBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a break reports exactly the view that was missing. For
    // example, if rvIngredients is absent, the first three lookups succeed, id is
    // R.id.rvIngredients at the break, and toolbar is never searched.
    int id;
    missingId: {
      id = R.id.ctRecipe;
      CollapsingToolbarLayout ctRecipe = rootView.findViewById(id);
      if (ctRecipe == null) {
        break missingId;
      }
      id = R.id.ivRecipeImage;
      ImageView ivRecipeImage = rootView.findViewById(id);
      if (ivRecipeImage == null) {
        break missingId;
      }
      id = R.id.ivRecipePartnerBranding;
      ImageView ivRecipePartnerBranding = rootView.findViewById(id);
      if (ivRecipePartnerBranding == null) {
        break missingId;
      }
      id = R.id.rvIngredients;
      RecyclerView rvIngredients = rootView.findViewById(id);
      if (rvIngredients == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Throws a ClassCastException if the root passed to bind is not a CoordinatorLayout.
      return new ActivityBringTemplateApplyBinding((CoordinatorLayout) rootView, ctRecipe, ivRecipeImage, ivRecipePartnerBranding, rvIngredients, toolbar);
    }
    // Reached only through a break, so id is assigned; getResourceName gives the
    // package:type/entry form of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
