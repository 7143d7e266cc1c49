/*
 * Binds the image chooser activity layout. It either inflates that layout or takes an already
 * inflated root, then looks up the crop view and the OK button and exposes them as typed fields.
 * Every inflate path ends in bind(), which fails at once if either view is absent.
 */
package ch.evtevex.bring.base.databinding;

import ch.evtevex.bring.base.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

public final class ActivityImageChooserBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CropImageView ivCrop;

  @NonNull
  public final Button okButton;

  public ActivityImageChooserBinding(@NonNull LinearLayout rootView, @NonNull CropImageView ivCrop,
      @NonNull Button okButton) {
    this.rootView = rootView;
    this.ivCrop = ivCrop;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false so the parent only supplies layout parameters. Attaching
    // is done below by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_image_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageChooserBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a check breaks out of this block, id
    // names the first missing view. The crop view is checked before the button.
    missingId: {
      id = R.id.ivCrop;
      CropImageView ivCrop = ViewBindings.findChildViewById(rootView, id);
      if (ivCrop == null) {
        break missingId;
      }

      id = R.id.okButton;
      Button okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new ActivityImageChooserBinding((LinearLayout) rootView, ivCrop, okButton);
    }
    // Reached only on a break, and the missing id's resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
