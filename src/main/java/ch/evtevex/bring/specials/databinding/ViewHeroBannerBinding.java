package ch.evtevex.bring.specials.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Rooted in a LinearLayout, which getRoot() returns unchanged.
 */
public final class ViewHeroBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivHeroImage;

  @NonNull
  public final TextView tvHeroAttribution;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * Title and attribution are both TextViews, so passing them in swapped order compiles but shows
   * each text in the other's place.
   */
  public ViewHeroBannerBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivHeroImage, @NonNull TextView tvHeroAttribution,
      @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.ivHeroImage = ivHeroImage;
    this.tvHeroAttribution = tvHeroAttribution;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
