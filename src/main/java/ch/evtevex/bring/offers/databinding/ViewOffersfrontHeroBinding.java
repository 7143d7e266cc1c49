/*
 * Binds the hero layout: an image, an attribution text and a title text inside a LinearLayout
 * root. The three-argument inflate does its own lookups instead of calling bind, while bind
 * performs the same checks on an already inflated view, so the two must list the same required
 * views.
 */
package ch.evtevex.bring.offers.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;

public final class ViewOffersfrontHeroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final TextView tvHeroAttribution;

  @NonNull
  public final TextView tvHeroTitle;

  public ViewOffersfrontHeroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHero,
      @NonNull TextView tvHeroAttribution, @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.ivHero = ivHero;
    this.tvHeroAttribution = tvHeroAttribution;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other inflate methods here, parent carries no nullability annotation. The
   * one-argument overload still passes null for it with attachToParent false, which works because
   * addView is then skipped.
   */
  @NonNull
  public static ViewOffersfrontHeroBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_offersfront_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ivHero;
      // The explicit casts have the same effect as bind's implicit ones: a view of another type at
      // this id throws ClassCastException.
      ImageView ivHero = (ImageView) root.findViewById(id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.tvHeroAttribution;
      TextView tvHeroAttribution = (TextView) root.findViewById(id);
      if (tvHeroAttribution == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = (TextView) root.findViewById(id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      return new ViewOffersfrontHeroBinding((LinearLayout) root, ivHero, tvHeroAttribution,
          tvHeroTitle);
    }
    // Reached only through a break, with id naming the first missing child in the order image,
    // attribution, title.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOffersfrontHeroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Runs the same three checks in the same order as inflate, for views that were inflated
   * elsewhere; the root must be a LinearLayout for the cast below.
   */
  @NonNull
  public static ViewOffersfrontHeroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivHero;
      ImageView ivHero = rootView.findViewById(id);
      if (ivHero == null) {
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
      return new ViewOffersfrontHeroBinding((LinearLayout) rootView, ivHero, tvHeroAttribution, tvHeroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
