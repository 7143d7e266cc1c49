package ch.evtevex.bring.specials.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Same child fields as ViewPromotedTemplateFullBinding but rooted in a ConstraintLayout. Code
 * handling both should treat getRoot() as a plain View.
 */
public final class ViewPromotedTemplateHalfBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final RoundedImageView ivPromotedTemplateImage;

  @NonNull
  public final TextView tvLikeCounter;

  @NonNull
  public final TextView tvPromotedTemplateAttribution;

  @NonNull
  public final TextView tvPromotedTemplateTitle;

  /**
   * Three TextViews share a type. Only the argument order decides which one holds the like
   * counter, the attribution or the title.
   */
  public ViewPromotedTemplateHalfBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLike, @NonNull RoundedImageView ivPromotedTemplateImage,
      @NonNull TextView tvLikeCounter, @NonNull TextView tvPromotedTemplateAttribution,
      @NonNull TextView tvPromotedTemplateTitle) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.ivPromotedTemplateImage = ivPromotedTemplateImage;
    this.tvLikeCounter = tvLikeCounter;
    this.tvPromotedTemplateAttribution = tvPromotedTemplateAttribution;
    this.tvPromotedTemplateTitle = tvPromotedTemplateTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
