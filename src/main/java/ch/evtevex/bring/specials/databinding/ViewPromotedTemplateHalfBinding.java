/*
 * Holds the root ConstraintLayout of the view_promoted_template_half layout and the same five
 * child views the full variant binds: like icon, template image, like counter, attribution and
 * title. inflate inflates detached, adds to the parent only when asked and passes the root to
 * bind. bind looks up the five ids in order and throws NullPointerException naming the first one
 * missing. The two variants share no common type beyond ViewBinding, so code filling either must
 * refer to each concrete class.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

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
   * Takes the references as given; only bind checks them for null.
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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromotedTemplateHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromotedTemplateHalfBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating detached lets the parent's layout params apply to the root while bind still gets
    // the layout root; with attachToParent true, a null parent makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.view_promoted_template_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromotedTemplateHalfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }
      id = R.id.ivPromotedTemplateImage;
      RoundedImageView ivPromotedTemplateImage = rootView.findViewById(id);
      if (ivPromotedTemplateImage == null) {
        break missingId;
      }
      id = R.id.tvLikeCounter;
      TextView tvLikeCounter = rootView.findViewById(id);
      if (tvLikeCounter == null) {
        break missingId;
      }
      id = R.id.tvPromotedTemplateAttribution;
      TextView tvPromotedTemplateAttribution = rootView.findViewById(id);
      if (tvPromotedTemplateAttribution == null) {
        break missingId;
      }
      id = R.id.tvPromotedTemplateTitle;
      TextView tvPromotedTemplateTitle = rootView.findViewById(id);
      if (tvPromotedTemplateTitle == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout here, unlike the LinearLayout root of the full
      // variant; any other type throws ClassCastException.
      return new ViewPromotedTemplateHalfBinding((ConstraintLayout) rootView, ivLike, ivPromotedTemplateImage, tvLikeCounter, tvPromotedTemplateAttribution, tvPromotedTemplateTitle);
    }
    // Resolves the failed id to its full resource name for the message; only the first missing
    // view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
