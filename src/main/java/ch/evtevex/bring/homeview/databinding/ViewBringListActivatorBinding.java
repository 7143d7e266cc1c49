/*
 * Binds view_bring_list_activator, a CardView root holding a CropImageView and a name text. The
 * inflate overloads delegate to bind(). bind() checks the image first and the name second, and
 * builds the binding only when both exist.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.cropimageview.CropImageView;

public final class ViewBringListActivatorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Uses the app's own CropImageView type, so the layout must declare that class, or a subclass of
   * it, under ivThemeImage.
   */
  @NonNull
  public final CropImageView ivThemeImage;

  @NonNull
  public final TextView tvListActivatorName;

  public ViewBringListActivatorBinding(@NonNull CardView rootView,
      @NonNull CropImageView ivThemeImage, @NonNull TextView tvListActivatorName) {
    this.rootView = rootView;
    this.ivThemeImage = ivThemeImage;
    this.tvListActivatorName = tvListActivatorName;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringListActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringListActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false so the CardView root is returned and bound; attaching happens below only
    // when asked.
    View root = inflater.inflate(R.layout.view_bring_list_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringListActivatorBinding bind(@NonNull View rootView) {
    int id;
    // A missing image is reported before a missing name.
    missingId: {
      id = R.id.ivThemeImage;
      CropImageView ivThemeImage = rootView.findViewById(id);
      if (ivThemeImage == null) {
        break missingId;
      }
      id = R.id.tvListActivatorName;
      TextView tvListActivatorName = rootView.findViewById(id);
      if (tvListActivatorName == null) {
        break missingId;
      }
      // The root must be a CardView or this cast throws ClassCastException.
      return new ViewBringListActivatorBinding((CardView) rootView, ivThemeImage, tvListActivatorName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
