/*
 * Binds the activator bundle screen layout to typed view references: inflate loads the layout,
 * optionally attaches it, and passes the root to bind, which builds the binding only when every
 * required child is found by ID.
 */
package ch.evtevex.bring.bundles.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringLottieAnimationView;

public final class ActivityBringActivatorBundleBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView backgroundView;

  @NonNull
  public final ImageView ivThemeImage;

  @NonNull
  public final BringLottieAnimationView ivThemeLottie;

  @NonNull
  public final RecyclerView rvBundleContent;

  /**
   * Receives the three Guideline views but stores only the root, background, image, animation and
   * list references.
   */
  public ActivityBringActivatorBundleBinding(@NonNull NestedScrollView rootView,
      @NonNull NestedScrollView backgroundView, @NonNull Guideline gTitleStart,
      @NonNull ImageView ivThemeImage, @NonNull BringLottieAnimationView ivThemeLottie,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline,
      @NonNull RecyclerView rvBundleContent) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.ivThemeImage = ivThemeImage;
    this.ivThemeLottie = ivThemeLottie;
    this.rvBundleContent = rvBundleContent;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringActivatorBundleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringActivatorBundleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false and calling addView afterwards lets the inflater use parent for layout params
    // while attachment is decided here; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_bring_activator_bundle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringActivatorBundleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup jumps to one error path with id still naming the view that was missing;
    // lookups run in a fixed order, so only the first absent view is reported.
    missingId: {
      id = R.id.backgroundView;
      NestedScrollView backgroundView = rootView.findViewById(id);
      if (backgroundView == null) {
        break missingId;
      }
      // Guidelines are required as well, so removing one from the layout makes bind throw.
      id = R.id.gTitleStart;
      Guideline gTitleStart = rootView.findViewById(id);
      if (gTitleStart == null) {
        break missingId;
      }
      id = R.id.ivThemeImage;
      ImageView ivThemeImage = rootView.findViewById(id);
      if (ivThemeImage == null) {
        break missingId;
      }
      id = R.id.ivThemeLottie;
      BringLottieAnimationView ivThemeLottie = rootView.findViewById(id);
      if (ivThemeLottie == null) {
        break missingId;
      }
      id = R.id.leftGuideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }
      id = R.id.rightGuideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }
      id = R.id.rvBundleContent;
      RecyclerView rvBundleContent = rootView.findViewById(id);
      if (rvBundleContent == null) {
        break missingId;
      }
      // The cast assumes the layout root is a NestedScrollView; any other root type throws
      // ClassCastException.
      return new ActivityBringActivatorBundleBinding((NestedScrollView) rootView, backgroundView, gTitleStart, ivThemeImage, ivThemeLottie, leftGuideline, rightGuideline, rvBundleContent);
    }
    // Example: with ivThemeImage absent, id is R.id.ivThemeImage at the break and the message ends
    // with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
