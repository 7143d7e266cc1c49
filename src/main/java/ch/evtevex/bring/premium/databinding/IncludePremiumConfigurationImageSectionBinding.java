package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the included image section of the configuration screen.
 */
public final class IncludePremiumConfigurationImageSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The sw* fields here are ImageViews, not switches as in the activity binding.
   */
  @NonNull
  public final ImageView swSponsoredPost;

  @NonNull
  public final ImageView swSponsoredProduct;

  @NonNull
  public final ImageView swSponsoredTemplate;

  /**
   * Each v* view matches the sw* image with the same suffix.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
