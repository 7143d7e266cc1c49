package ch.evtevex.bring.misc.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringLottieAnimationView;

/**
 * Holds the views of one intro page. All fields are final and marked non-null, so each view is
 * supplied once at construction and needs no null check afterwards.
 */
public final class ViewIntroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flIntroImage;

  @NonNull
  public final ImageView ivIntroBackgroundImage;

  @NonNull
  public final ImageView ivIntroImage;

  @NonNull
  public final BringLottieAnimationView laIntroAnimation;

  @NonNull
  public final LinearLayout llFooter;

  @NonNull
  public final TextView tvDescriptionText;

  @NonNull
  public final TextView tvIntroText;

  @NonNull
  public final TextView tvIntroTitle;

  public ViewIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flIntroImage, @NonNull ImageView ivIntroBackgroundImage,
      @NonNull ImageView ivIntroImage, @NonNull BringLottieAnimationView laIntroAnimation,
      @NonNull LinearLayout llFooter, @NonNull TextView tvDescriptionText,
      @NonNull TextView tvIntroText, @NonNull TextView tvIntroTitle) {
    this.rootView = rootView;
    this.flIntroImage = flIntroImage;
    this.ivIntroBackgroundImage = ivIntroBackgroundImage;
    this.ivIntroImage = ivIntroImage;
    this.laIntroAnimation = laIntroAnimation;
    this.llFooter = llFooter;
    this.tvDescriptionText = tvDescriptionText;
    this.tvIntroText = tvIntroText;
    this.tvIntroTitle = tvIntroTitle;
  }

  /**
   * Returns rootView, the outermost layout. flIntroImage is a separate ConstraintLayout field and
   * not the root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
