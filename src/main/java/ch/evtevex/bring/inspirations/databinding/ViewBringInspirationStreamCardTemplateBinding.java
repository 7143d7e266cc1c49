package ch.evtevex.bring.inspirations.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a template card. The like state has its own icon, progress bar and counter, all
 * non-null and fixed once constructed.
 */
public final class ViewBringInspirationStreamCardTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAddIngredients;

  @NonNull
  public final TextView btnOpenTemplateUrl;

  @NonNull
  public final TextView btnShareTemplate;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RoundedImageView ivTemplateImage;

  @NonNull
  public final ProgressBar pbLike;

  @NonNull
  public final TextView tvLikeCounter;

  @NonNull
  public final TextView tvRecipeTag;

  /**
   * Nine views, passed in field order. Types matter here: ivLike is a plain ImageView, while
   * ivTemplateImage is a RoundedImageView.
   */
  public ViewBringInspirationStreamCardTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnAddIngredients, @NonNull TextView btnOpenTemplateUrl,
      @NonNull TextView btnShareTemplate, @NonNull ImageView ivLike,
      @NonNull RoundedImageView ivTemplateImage, @NonNull ProgressBar pbLike,
      @NonNull TextView tvLikeCounter, @NonNull TextView tvRecipeTag) {
    this.rootView = rootView;
    this.btnAddIngredients = btnAddIngredients;
    this.btnOpenTemplateUrl = btnOpenTemplateUrl;
    this.btnShareTemplate = btnShareTemplate;
    this.ivLike = ivLike;
    this.ivTemplateImage = ivTemplateImage;
    this.pbLike = pbLike;
    this.tvLikeCounter = tvLikeCounter;
    this.tvRecipeTag = tvRecipeTag;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
