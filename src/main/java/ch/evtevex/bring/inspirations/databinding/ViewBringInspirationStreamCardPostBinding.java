package ch.evtevex.bring.inspirations.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.inspirations.widgets.BringExoPlayerView;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binding for a post card. The image and video views are both always present as non-null fields,
 * next to the imageOrVideo frame.
 */
public final class ViewBringInspirationStreamCardPostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPostPrimaryAction;

  @NonNull
  public final TextView btnPostSecondaryAction;

  @NonNull
  public final TextView btnSharePost;

  @NonNull
  public final FrameLayout imageOrVideo;

  @NonNull
  public final RoundedImageView ivPostImage;

  @NonNull
  public final BringExoPlayerView videoPost;

  /**
   * Seven views, taken in field order. Because the fields are final, callers cannot swap in a
   * different media view later.
   */
  public ViewBringInspirationStreamCardPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPostPrimaryAction, @NonNull TextView btnPostSecondaryAction,
      @NonNull TextView btnSharePost, @NonNull FrameLayout imageOrVideo,
      @NonNull RoundedImageView ivPostImage, @NonNull BringExoPlayerView videoPost) {
    this.rootView = rootView;
    this.btnPostPrimaryAction = btnPostPrimaryAction;
    this.btnPostSecondaryAction = btnPostSecondaryAction;
    this.btnSharePost = btnSharePost;
    this.imageOrVideo = imageOrVideo;
    this.ivPostImage = ivPostImage;
    this.videoPost = videoPost;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
