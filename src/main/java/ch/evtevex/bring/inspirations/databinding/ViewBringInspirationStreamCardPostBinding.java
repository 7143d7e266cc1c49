/*
 * View binding for an inspiration stream post card: typed references to the ConstraintLayout root,
 * three text buttons (primary action, secondary action, share), the imageOrVideo frame, a rounded
 * post image and a BringExoPlayerView. inflate creates the layout without attaching it, adds it to
 * parent by hand when asked and passes it to bind. bind checks each child in field order and
 * throws NullPointerException naming the first id that is missing.
 */
package ch.evtevex.bring.inspirations.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.inspirations.widgets.BringExoPlayerView;

import com.makeramen.roundedimageview.RoundedImageView;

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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringInspirationStreamCardPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringInspirationStreamCardPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_inspiration_stream_card_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringInspirationStreamCardPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPostPrimaryAction;
      TextView btnPostPrimaryAction = rootView.findViewById(id);
      if (btnPostPrimaryAction == null) {
        break missingId;
      }
      id = R.id.btnPostSecondaryAction;
      TextView btnPostSecondaryAction = rootView.findViewById(id);
      if (btnPostSecondaryAction == null) {
        break missingId;
      }
      id = R.id.btnSharePost;
      TextView btnSharePost = rootView.findViewById(id);
      if (btnSharePost == null) {
        break missingId;
      }
      id = R.id.imageOrVideo;
      FrameLayout imageOrVideo = rootView.findViewById(id);
      if (imageOrVideo == null) {
        break missingId;
      }
      id = R.id.ivPostImage;
      RoundedImageView ivPostImage = rootView.findViewById(id);
      if (ivPostImage == null) {
        break missingId;
      }
      id = R.id.videoPost;
      BringExoPlayerView videoPost = rootView.findViewById(id);
      if (videoPost == null) {
        break missingId;
      }
      // rootView is cast to ConstraintLayout, so a layout whose root has another type throws
      // ClassCastException here rather than the missing-view error.
      return new ViewBringInspirationStreamCardPostBinding((ConstraintLayout) rootView, btnPostPrimaryAction, btnPostSecondaryAction, btnSharePost, imageOrVideo, ivPostImage, videoPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
