/*
 * Binds the views of the view_intro layout. It inflates the layout or accepts an already inflated
 * root, looks up eight required children by ID and keeps them in final fields alongside the root.
 * Both inflate methods funnel into bind, which builds the binding only when every child is found
 * and otherwise throws a NullPointerException naming the first missing one.
 */
package ch.evtevex.bring.misc.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringLottieAnimationView;

public final class ViewIntroBinding implements ViewBinding {
  /**
   * The layout root, also returned by getRoot. bind casts the given view to ConstraintLayout, so a
   * root of any other type fails with a ClassCastException.
   */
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

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated standalone and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // False keeps inflate returning the layout's own root rather than the parent; bind needs that
    // root, and attaching is done by hand afterwards.
    View root = inflater.inflate(R.layout.view_intro, parent, false);
    // Calling with attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntroBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it holds the ID that failed. The
    // lookup order is flIntroImage, ivIntroBackgroundImage, ivIntroImage, laIntroAnimation,
    // llFooter, tvDescriptionText, tvIntroText, tvIntroTitle. Only the first missing view is ever
    // reported.
    missingId: {
      id = R.id.flIntroImage;
      ConstraintLayout flIntroImage = rootView.findViewById(id);
      if (flIntroImage == null) {
        break missingId;
      }
      id = R.id.ivIntroBackgroundImage;
      ImageView ivIntroBackgroundImage = rootView.findViewById(id);
      if (ivIntroBackgroundImage == null) {
        break missingId;
      }
      id = R.id.ivIntroImage;
      ImageView ivIntroImage = rootView.findViewById(id);
      if (ivIntroImage == null) {
        break missingId;
      }
      id = R.id.laIntroAnimation;
      BringLottieAnimationView laIntroAnimation = rootView.findViewById(id);
      if (laIntroAnimation == null) {
        break missingId;
      }
      id = R.id.llFooter;
      LinearLayout llFooter = rootView.findViewById(id);
      if (llFooter == null) {
        break missingId;
      }
      id = R.id.tvDescriptionText;
      TextView tvDescriptionText = rootView.findViewById(id);
      if (tvDescriptionText == null) {
        break missingId;
      }
      id = R.id.tvIntroText;
      TextView tvIntroText = rootView.findViewById(id);
      if (tvIntroText == null) {
        break missingId;
      }
      id = R.id.tvIntroTitle;
      TextView tvIntroTitle = rootView.findViewById(id);
      if (tvIntroTitle == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; they are passed in the same order as the
      // fields.
      return new ViewIntroBinding((ConstraintLayout) rootView, flIntroImage, ivIntroBackgroundImage, ivIntroImage, laIntroAnimation, llFooter, tvDescriptionText, tvIntroText, tvIntroTitle);
    }
    // For example, if flIntroImage and ivIntroBackgroundImage are found but ivIntroImage is not,
    // id is R.id.ivIntroImage and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
