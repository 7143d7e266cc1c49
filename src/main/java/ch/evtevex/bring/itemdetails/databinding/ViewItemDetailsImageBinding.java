package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Holds the views of the item-details image block. ivItemDetailImage is a RoundedImageView, while
 * ivAdIndicator and ivDeleteImage are plain ImageViews.
 */
public final class ViewItemDetailsImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdIndicator;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final RoundedImageView ivItemDetailImage;

  @NonNull
  public final ProgressBar pbImage;

  /**
   * The two ImageView arguments come before the RoundedImageView. Swapping ivAdIndicator and
   * ivDeleteImage compiles but binds each field to the other's view.
   */
  public ViewItemDetailsImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAdIndicator, @NonNull ImageView ivDeleteImage,
      @NonNull RoundedImageView ivItemDetailImage, @NonNull ProgressBar pbImage) {
    this.rootView = rootView;
    this.ivAdIndicator = ivAdIndicator;
    this.ivDeleteImage = ivDeleteImage;
    this.ivItemDetailImage = ivItemDetailImage;
    this.pbImage = pbImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
