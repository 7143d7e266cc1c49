package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.cropimageview.CropImageView;

/**
 * List activator card: a CardView root with a CropImageView theme image and a name label.
 */
public final class ViewBringListActivatorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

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
  public final View getRoot() {
    // The card itself is the root returned here.
    return rootView;
  }
}
