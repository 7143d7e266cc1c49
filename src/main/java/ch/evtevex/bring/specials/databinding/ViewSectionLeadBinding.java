package ch.evtevex.bring.specials.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Root and ivSectionLeadImage are both RoundedImageViews, and nothing here stops them from being
 * one view. getRoot() returns the root.
 */
public final class ViewSectionLeadBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivSectionLeadImage;

  public ViewSectionLeadBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivSectionLeadImage) {
    this.rootView = rootView;
    this.ivSectionLeadImage = ivSectionLeadImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
