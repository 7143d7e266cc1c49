/*
 * Binds the activity_bring_template_create layout, exposing ten views under a CoordinatorLayout
 * root: an app bar, a collapsing toolbar, a toolbar, name and description fields, a recipe image,
 * add-image and add-link buttons, the view ivRecipeImageBtn and the item list. inflate builds the
 * layout and hands the root to bind. bind resolves the ten ids in field-name order and stops at
 * the first one that is missing, so the holder is created only when every view exists.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ActivityBringTemplateCreateBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageButton btnAddImage;

  @NonNull
  public final ImageButton btnAddLink;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText etTemplateDescription;

  @NonNull
  public final EditText etTemplateName;

  @NonNull
  public final ImageView ivRecipeImage;

  /**
   * Typed as plain View, so a view of any class under this id binds, and callers get only View
   * methods unless they cast it.
   */
  @NonNull
  public final View ivRecipeImageBtn;

  @NonNull
  public final RecyclerView rvTemplateItems;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references as given, without checks; bind is the path that ensures each one was
   * found.
   */
  public ActivityBringTemplateCreateBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageButton btnAddImage,
      @NonNull ImageButton btnAddLink, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull EditText etTemplateDescription, @NonNull EditText etTemplateName,
      @NonNull ImageView ivRecipeImage, @NonNull View ivRecipeImageBtn,
      @NonNull RecyclerView rvTemplateItems, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.btnAddImage = btnAddImage;
    this.btnAddLink = btnAddLink;
    this.collapsingToolbar = collapsingToolbar;
    this.etTemplateDescription = etTemplateDescription;
    this.etTemplateName = etTemplateName;
    this.ivRecipeImage = ivRecipeImage;
    this.ivRecipeImageBtn = ivRecipeImageBtn;
    this.rvTemplateItems = rvTemplateItems;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringTemplateCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringTemplateCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the layout root, which bind casts to CoordinatorLayout, rather
    // than the parent. A given parent still sets the root's layout params. attachToParent true
    // with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_bring_template_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringTemplateCreateBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. For example, if etTemplateName is missing, the five
    // earlier lookups succeed, id holds R.id.etTemplateName when the break runs, and the four
    // later ids are never searched.
    int id;
    missingId: {
      id = R.id.appbarLayout;
      // findViewById also checks rootView itself, not only its descendants, so a root carrying
      // this id would match here.
      AppBarLayout appbarLayout = rootView.findViewById(id);
      if (appbarLayout == null) {
        break missingId;
      }
      id = R.id.btnAddImage;
      ImageButton btnAddImage = rootView.findViewById(id);
      if (btnAddImage == null) {
        break missingId;
      }
      id = R.id.btnAddLink;
      ImageButton btnAddLink = rootView.findViewById(id);
      if (btnAddLink == null) {
        break missingId;
      }
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.etTemplateDescription;
      EditText etTemplateDescription = rootView.findViewById(id);
      if (etTemplateDescription == null) {
        break missingId;
      }
      id = R.id.etTemplateName;
      EditText etTemplateName = rootView.findViewById(id);
      if (etTemplateName == null) {
        break missingId;
      }
      id = R.id.ivRecipeImage;
      ImageView ivRecipeImage = rootView.findViewById(id);
      if (ivRecipeImage == null) {
        break missingId;
      }
      id = R.id.ivRecipeImageBtn;
      View ivRecipeImageBtn = rootView.findViewById(id);
      if (ivRecipeImageBtn == null) {
        break missingId;
      }
      id = R.id.rvTemplateItems;
      RecyclerView rvTemplateItems = rootView.findViewById(id);
      if (rvTemplateItems == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Throws a ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityBringTemplateCreateBinding((CoordinatorLayout) rootView, appbarLayout, btnAddImage, btnAddLink, collapsingToolbar, etTemplateDescription, etTemplateName, ivRecipeImage, ivRecipeImageBtn, rvTemplateItems, toolbar);
    }
    // Reached only after a break, so id is always assigned; the message ends with that id's full
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
