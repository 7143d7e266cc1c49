package ch.evtevex.bring.onboarding.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringCropImageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * rotateImage and saveCrop are accepted but not stored, so those buttons cannot be reached
   * through this binding.
   */
  public ActivityBringCropImageBinding(@NonNull LinearLayout rootView, @NonNull Button rotateImage,
      @NonNull Button saveCrop) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
