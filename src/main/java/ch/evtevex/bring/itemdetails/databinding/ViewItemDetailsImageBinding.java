/*
 * Binds view_item_details_image: a RoundedImageView for the item image, a progress bar, a delete
 * icon and an ad indicator inside a ConstraintLayout. inflate() builds the tree, and bind()
 * resolves the four children in order, so any change to the layout must keep these four IDs and
 * their view types.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewItemDetailsImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAdIndicator;

  @NonNull
  public final ImageView ivDeleteImage;

  /**
   * Typed as RoundedImageView from the roundedimageview library, so a plain ImageView at this ID
   * would fail the assignment in bind().
   */
  @NonNull
  public final RoundedImageView ivItemDetailImage;

  @NonNull
  public final ProgressBar pbImage;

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
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When given, parent only supplies layout params here; the view is attached afterwards if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_details_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsImageBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups, each followed by a null check that breaks out with id set. If only pbImage is
    // missing, the three earlier views are found and the exception names R.id.pbImage.
    missingId: {
      id = R.id.ivAdIndicator;
      ImageView ivAdIndicator = rootView.findViewById(id);
      if (ivAdIndicator == null) {
        break missingId;
      }
      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = rootView.findViewById(id);
      if (ivDeleteImage == null) {
        break missingId;
      }
      id = R.id.ivItemDetailImage;
      RoundedImageView ivItemDetailImage = rootView.findViewById(id);
      if (ivItemDetailImage == null) {
        break missingId;
      }
      id = R.id.pbImage;
      ProgressBar pbImage = rootView.findViewById(id);
      if (pbImage == null) {
        break missingId;
      }
      // Reached only when all four lookups succeeded; the ConstraintLayout cast is the one check
      // left.
      return new ViewItemDetailsImageBinding((ConstraintLayout) rootView, ivAdIndicator, ivDeleteImage, ivItemDetailImage, pbImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
