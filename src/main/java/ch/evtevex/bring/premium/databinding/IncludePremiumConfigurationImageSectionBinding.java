/*
 * Exposes six views of the included image section: the ImageViews swSponsoredPost,
 * swSponsoredProduct and swSponsoredTemplate, and the Views paired with them by suffix. bind()
 * fetches each by id in a fixed order and throws with the resource name of the first one missing;
 * the root must be a ConstraintLayout. ActivityBringPremiumConfigurationBinding.bind() creates
 * this binding from its configuration include.
 */
package ch.evtevex.bring.premium.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludePremiumConfigurationImageSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Despite the sw prefix, these fields are ImageViews, so the layout must declare them as
   * ImageView or a subclass.
   */
  @NonNull
  public final ImageView swSponsoredPost;

  @NonNull
  public final ImageView swSponsoredProduct;

  @NonNull
  public final ImageView swSponsoredTemplate;

  @NonNull
  public final View vSponsoredPost;

  @NonNull
  public final View vSponsoredProduct;

  @NonNull
  public final View vSponsoredTemplate;

  public IncludePremiumConfigurationImageSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView swSponsoredPost, @NonNull ImageView swSponsoredProduct,
      @NonNull ImageView swSponsoredTemplate, @NonNull View vSponsoredPost,
      @NonNull View vSponsoredProduct, @NonNull View vSponsoredTemplate) {
    this.rootView = rootView;
    this.swSponsoredPost = swSponsoredPost;
    this.swSponsoredProduct = swSponsoredProduct;
    this.swSponsoredTemplate = swSponsoredTemplate;
    this.vSponsoredPost = vSponsoredPost;
    this.vSponsoredProduct = vSponsoredProduct;
    this.vSponsoredTemplate = vSponsoredTemplate;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludePremiumConfigurationImageSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludePremiumConfigurationImageSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, if given, only informs the
    // layout params.
    View root = inflater.inflate(R.layout.include_premium_configuration_image_section, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludePremiumConfigurationImageSectionBinding bind(@NonNull View rootView) {
    // Tracks the id currently being resolved so the failure path can report it.
    int id;
    missingId: {
      id = R.id.swSponsoredPost;
      // findViewById also matches the root itself, unlike the child-only ViewBindings search used
      // by some sibling bindings.
      ImageView swSponsoredPost = rootView.findViewById(id);
      if (swSponsoredPost == null) {
        break missingId;
      }
      id = R.id.swSponsoredProduct;
      ImageView swSponsoredProduct = rootView.findViewById(id);
      if (swSponsoredProduct == null) {
        break missingId;
      }
      id = R.id.swSponsoredTemplate;
      ImageView swSponsoredTemplate = rootView.findViewById(id);
      if (swSponsoredTemplate == null) {
        break missingId;
      }
      id = R.id.vSponsoredPost;
      View vSponsoredPost = rootView.findViewById(id);
      if (vSponsoredPost == null) {
        break missingId;
      }
      id = R.id.vSponsoredProduct;
      View vSponsoredProduct = rootView.findViewById(id);
      if (vSponsoredProduct == null) {
        break missingId;
      }
      id = R.id.vSponsoredTemplate;
      View vSponsoredTemplate = rootView.findViewById(id);
      if (vSponsoredTemplate == null) {
        break missingId;
      }
      // All six lookups succeeded; the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new IncludePremiumConfigurationImageSectionBinding((ConstraintLayout) rootView, swSponsoredPost, swSponsoredProduct, swSponsoredTemplate, vSponsoredPost, vSponsoredProduct, vSponsoredTemplate);
    }
    // Reached by break only; for example, if vSponsoredProduct is absent, the three ImageViews and
    // vSponsoredPost were found and the message names vSponsoredProduct.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
