/*
 * Binds the hero layout, a LinearLayout root with four required children. There are three inflate
 * overloads. The one- and three-argument versions inflate and then call bind, which searches with
 * findViewById. The two-argument version does its own lookups with ViewBindings.findChildViewById
 * and never attaches to the parent. Either path throws a NullPointerException naming the first
 * required id it cannot find.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

/** Generated from view_bring_offersfront_hero.xml — type-safe view access. */
public final class ViewBringOffersfrontHeroBinding implements ViewBinding {
  /**
   * Both lookup paths cast the root to LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivHero;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final TextView tvHeroAttribution;

  @NonNull
  public final TextView tvHeroTitle;

  /**
   * Keeps the views as given; the null checks live only in the static factories.
   */
  public ViewBringOffersfrontHeroBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHero,
      @NonNull ProgressBar progressIndicator, @NonNull TextView tvHeroAttribution,
      @NonNull TextView tvHeroTitle) {
    this.rootView = rootView;
    this.ivHero = ivHero;
    this.progressIndicator = progressIndicator;
    this.tvHeroAttribution = tvHeroAttribution;
    this.tvHeroTitle = tvHeroTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload never attaches the root. Unlike bind, it searches with
   * ViewBindings.findChildViewById, which looks only below the root and never matches the root
   * view itself. parent has no nullability annotation and is passed only to inflate for layout
   * params.
   */
  @NonNull
  public static ViewBringOffersfrontHeroBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_bring_offersfront_hero, parent, false);
    int id;
    // id is updated before each lookup, so on a break it still names the missing view. The four
    // checks run in the same order as in bind.
    missingId: {
      id = R.id.ivHero;
      ImageView ivHero = ViewBindings.findChildViewById(root, id);
      if (ivHero == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(root, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvHeroAttribution;
      TextView tvHeroAttribution = ViewBindings.findChildViewById(root, id);
      if (tvHeroAttribution == null) {
        break missingId;
      }

      id = R.id.tvHeroTitle;
      TextView tvHeroTitle = ViewBindings.findChildViewById(root, id);
      if (tvHeroTitle == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ViewBringOffersfrontHeroBinding((LinearLayout) root, ivHero, progressIndicator,
          tvHeroAttribution, tvHeroTitle);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBringOffersfrontHeroBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the three-argument overload with an explicit false, so this path uses bind, not
    // the findChildViewById lookups above.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringOffersfrontHeroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false. The addView below is the only attachment and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bring_offersfront_hero, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringOffersfrontHeroBinding bind(@NonNull View rootView) {
    int id;
    // findViewById here also matches rootView itself, unlike the search in the two-argument
    // inflate. If ivHero and tvHeroTitle were both missing, the ivHero check would break first and
    // the message would name ivHero.
    missingId: {
      id = R.id.ivHero;
      ImageView ivHero = rootView.findViewById(id);
      if (ivHero == null) {
        break missingId;
      }
      id = R.id.progressIndicator;
      ProgressBar progressIndicator = rootView.findViewById(id);
      if (progressIndicator == null) {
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
      return new ViewBringOffersfrontHeroBinding((LinearLayout) rootView, ivHero, progressIndicator, tvHeroAttribution, tvHeroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
