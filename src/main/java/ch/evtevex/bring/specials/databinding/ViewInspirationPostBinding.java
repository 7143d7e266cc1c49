/*
 * Holds the root LinearLayout of the view_inspiration_post layout and its six child views: image,
 * attribution container, attribution text, button text, content text and title. inflate inflates
 * detached, adds the root to the parent only on request, and passes it to bind. bind looks up the
 * six ids in that order and returns a fully populated binding or throws NullPointerException
 * naming the first id it could not find.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewInspirationPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivInspirationPostImage;

  @NonNull
  public final LinearLayout llInspirationPostAttribution;

  @NonNull
  public final TextView tvInspirationPostAttribution;

  @NonNull
  public final TextView tvInspirationPostButton;

  @NonNull
  public final TextView tvInspirationPostContent;

  @NonNull
  public final TextView tvInspirationPostTitle;

  /**
   * Assigns the references without checks, so a caller using this constructor instead of bind must
   * supply non-null views itself.
   */
  public ViewInspirationPostBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivInspirationPostImage,
      @NonNull LinearLayout llInspirationPostAttribution,
      @NonNull TextView tvInspirationPostAttribution,
      @NonNull TextView tvInspirationPostButton, @NonNull TextView tvInspirationPostContent,
      @NonNull TextView tvInspirationPostTitle) {
    this.rootView = rootView;
    this.ivInspirationPostImage = ivInspirationPostImage;
    this.llInspirationPostAttribution = llInspirationPostAttribution;
    this.tvInspirationPostAttribution = tvInspirationPostAttribution;
    this.tvInspirationPostButton = tvInspirationPostButton;
    this.tvInspirationPostContent = tvInspirationPostContent;
    this.tvInspirationPostTitle = tvInspirationPostTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInspirationPostBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller is responsible for placing getRoot into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInspirationPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params to the
    // root; adding happens below, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_inspiration_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInspirationPostBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order; if both the image and the title are missing, the block
    // stops at the image and only its id is reported.
    missingId: {
      id = R.id.ivInspirationPostImage;
      RoundedImageView ivInspirationPostImage = rootView.findViewById(id);
      if (ivInspirationPostImage == null) {
        break missingId;
      }
      id = R.id.llInspirationPostAttribution;
      LinearLayout llInspirationPostAttribution = rootView.findViewById(id);
      if (llInspirationPostAttribution == null) {
        break missingId;
      }
      id = R.id.tvInspirationPostAttribution;
      TextView tvInspirationPostAttribution = rootView.findViewById(id);
      if (tvInspirationPostAttribution == null) {
        break missingId;
      }
      id = R.id.tvInspirationPostButton;
      TextView tvInspirationPostButton = rootView.findViewById(id);
      if (tvInspirationPostButton == null) {
        break missingId;
      }
      id = R.id.tvInspirationPostContent;
      TextView tvInspirationPostContent = rootView.findViewById(id);
      if (tvInspirationPostContent == null) {
        break missingId;
      }
      id = R.id.tvInspirationPostTitle;
      TextView tvInspirationPostTitle = rootView.findViewById(id);
      if (tvInspirationPostTitle == null) {
        break missingId;
      }
      // The root cast comes last, so a root that is not a LinearLayout throws ClassCastException
      // only after all six lookups succeed.
      return new ViewInspirationPostBinding((LinearLayout) rootView, ivInspirationPostImage, llInspirationPostAttribution, tvInspirationPostAttribution, tvInspirationPostButton, tvInspirationPostContent, tvInspirationPostTitle);
    }
    // getResourceName gives the full name, of the form package:id/entry, for the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
