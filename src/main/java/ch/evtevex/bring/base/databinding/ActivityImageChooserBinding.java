package ch.evtevex.bring.base.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.canhub.cropper.CropImageView;

/**
 * View binding for the image chooser layout: a LinearLayout root with a crop view and an OK
 * button.
 */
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

  /**
   * Returns the LinearLayout root.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
