/*
 * Holds the root LinearLayout of the view_hero_banner layout plus its image, attribution and title
 * views. inflate inflates the layout detached, optionally adds it to the given parent, then calls
 * bind. bind looks the three views up in order and throws NullPointerException naming the first id
 * it cannot find.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewHeroBannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivHeroImage;

  @NonNull
  public final TextView tvHeroAttribution;

  @NonNull
  public final TextView tvHeroTitle;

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
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHeroBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHeroBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true it must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_hero_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHeroBannerBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out with id still set to the failed lookup, so the message after the
    // block names that view; the image is checked first and the title last.
    missingId: {
      id = R.id.ivHeroImage;
      RoundedImageView ivHeroImage = rootView.findViewById(id);
      if (ivHeroImage == null) {
        break missingId;
      }
      id = R.id.tvHeroAttribution;
      TextView tvHeroAttribution = rootView.findViewById(id);
      if (tvHeroAttribution == null) {
        break missingId;
      }
      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = rootView.findViewById(id);
      if (tvHeroTitle == null) {
        break missingId;
      }
      // A root that is not a LinearLayout fails this cast with ClassCastException even when all
      // three views exist.
      return new ViewHeroBannerBinding((LinearLayout) rootView, ivHeroImage, tvHeroAttribution, tvHeroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
