/*
 * Binds the premium activator component layout, whose root NestedScrollView contains a container,
 * two images and a RecyclerView. bind() looks up the four children with
 * ViewBindings.findChildViewById and throws with the resource name of any that is absent, and
 * inflate() builds the layout before delegating to bind().
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ComponentPremiumActivatorBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout clPremiumContainer;

  @NonNull
  public final ImageView ivDismiss;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final RecyclerView rvPremium;

  /**
   * svPremium is not looked up separately: bind() passes the root itself, so svPremium and
   * rootView are the same object.
   */
  @NonNull
  public final NestedScrollView svPremium;

  public ComponentPremiumActivatorBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout clPremiumContainer, @NonNull ImageView ivDismiss,
      @NonNull ImageView ivHeader, @NonNull RecyclerView rvPremium,
      @NonNull NestedScrollView svPremium) {
    this.rootView = rootView;
    this.clPremiumContainer = clPremiumContainer;
    this.ivDismiss = ivDismiss;
    this.ivHeader = ivHeader;
    this.rvPremium = rvPremium;
    this.svPremium = svPremium;
  }

  @Override
  @NonNull
  public final NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPremiumActivatorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.clPremiumContainer;
      // findChildViewById searches the root's descendants but not the root, so an id placed on the
      // root itself would count as missing.
      ConstraintLayout clPremiumContainer = ViewBindings.findChildViewById(rootView, id);
      if (clPremiumContainer == null) {
        break missingId;
      }

      id = R.id.ivDismiss;
      ImageView ivDismiss = ViewBindings.findChildViewById(rootView, id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.rvPremium;
      RecyclerView rvPremium = ViewBindings.findChildViewById(rootView, id);
      if (rvPremium == null) {
        break missingId;
      }

      // The root is cast twice, once for rootView and once for svPremium; a root of another type
      // throws ClassCastException.
      return new ComponentPremiumActivatorBinding((NestedScrollView) rootView, clPremiumContainer,
          ivDismiss, ivHeader, rvPremium, (NestedScrollView) rootView);
    }
    // Reached only by break; for example, if the first three children exist but rvPremium does
    // not, id is R.id.rvPremium and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ComponentPremiumActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPremiumActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; attaching is done below, and a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.component_premium_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
