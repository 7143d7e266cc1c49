/*
 * View binding for an inspiration stream template card: typed references to the ConstraintLayout
 * root and eight children. These are three text buttons (add ingredients, open template URL,
 * share), the like icon with its progress bar and counter, the template image and the recipe tag.
 * inflate builds the layout, attaches it to parent by hand only when asked, then delegates to
 * bind. bind resolves all eight children or throws NullPointerException naming the first missing
 * id, so a returned binding has every field set.
 */
package ch.evtevex.bring.inspirations.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringInspirationStreamCardTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringInspirationStreamCardTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_inspiration_stream_card_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringInspirationStreamCardTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnAddIngredients;
      TextView btnAddIngredients = rootView.findViewById(id);
      if (btnAddIngredients == null) {
        break missingId;
      }
      id = R.id.btnOpenTemplateUrl;
      TextView btnOpenTemplateUrl = rootView.findViewById(id);
      if (btnOpenTemplateUrl == null) {
        break missingId;
      }
      id = R.id.btnShareTemplate;
      TextView btnShareTemplate = rootView.findViewById(id);
      if (btnShareTemplate == null) {
        break missingId;
      }
      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }
      id = R.id.ivTemplateImage;
      RoundedImageView ivTemplateImage = rootView.findViewById(id);
      if (ivTemplateImage == null) {
        break missingId;
      }
      id = R.id.pbLike;
      ProgressBar pbLike = rootView.findViewById(id);
      if (pbLike == null) {
        break missingId;
      }
      id = R.id.tvLikeCounter;
      TextView tvLikeCounter = rootView.findViewById(id);
      if (tvLikeCounter == null) {
        break missingId;
      }
      id = R.id.tvRecipeTag;
      TextView tvRecipeTag = rootView.findViewById(id);
      if (tvRecipeTag == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout; a layout with a different root type fails here with
      // ClassCastException even after all eight lookups succeed.
      return new ViewBringInspirationStreamCardTemplateBinding((ConstraintLayout) rootView, btnAddIngredients, btnOpenTemplateUrl, btnShareTemplate, ivLike, ivTemplateImage, pbLike, tvLikeCounter, tvRecipeTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
