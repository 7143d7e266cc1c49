package ch.evtevex.bring.bundles.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringLottieAnimationView;

/**
 * Holds fixed references to the activator bundle views; backgroundView is a field separate from
 * rootView, though both are scroll views.
 */
public final class ActivityBringActivatorBundleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView backgroundView;

  @NonNull
  public final ImageView ivThemeImage;

  @NonNull
  public final BringLottieAnimationView ivThemeLottie;

  @NonNull
  public final RecyclerView rvBundleContent;

  /**
   * The three Guideline arguments are accepted but never stored, so they cannot be reached through
   * this binding.
   */
  public ActivityBringActivatorBundleBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView backgroundView, @NonNull Guideline gTitleStart,
      @NonNull ImageView ivThemeImage, @NonNull BringLottieAnimationView ivThemeLottie,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull RecyclerView rvBundleContent) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.ivThemeImage = ivThemeImage;
    this.ivThemeLottie = ivThemeLottie;
    this.rvBundleContent = rvBundleContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
