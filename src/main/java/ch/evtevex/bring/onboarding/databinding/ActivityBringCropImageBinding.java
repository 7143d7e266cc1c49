/*
 * Binding for the crop-image layout, whose root is a LinearLayout. inflate() creates the tree from
 * R.layout.activity_bring_crop_image and passes it to bind(). bind() requires the rotateImage and
 * saveCrop buttons to be present, and otherwise throws NullPointerException with the missing id's
 * name.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringCropImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityBringCropImageBinding(@NonNull LinearLayout rootView, @NonNull Button rotateImage,
      @NonNull Button saveCrop) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching. When attachToParent is true, parent must be non-null, because the
   * root is added to it afterwards.
   */
  @NonNull
  public static ActivityBringCropImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent here only supplies layout params for the root; the root is not attached at
    // this point.
    View root = inflater.inflate(R.layout.activity_bring_crop_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView is also checked itself, because findViewById matches the view it is called on as well
   * as its descendants.
   */
  @NonNull
  public static ActivityBringCropImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rotateImage is checked before saveCrop, so if both are missing the exception names
      // rotateImage.
      id = R.id.rotateImage;
      Button rotateImage = rootView.findViewById(id);
      if (rotateImage == null) {
        break missingId;
      }
      id = R.id.saveCrop;
      Button saveCrop = rootView.findViewById(id);
      if (saveCrop == null) {
        break missingId;
      }
      // The cast to LinearLayout throws ClassCastException if the bound root is any other kind of
      // view.
      return new ActivityBringCropImageBinding((LinearLayout) rootView, rotateImage, saveCrop);
    }
    // Converts the last attempted id into its package:type/entry name for the message, for example
    // <package>:id/saveCrop.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
