/*
 * Wraps the inflated view_stats_recipe layout in a holder exposing its root ConstraintLayout and
 * six child views as final fields. The three-argument inflate inflates without attaching,
 * optionally adds the root to the parent, then hands it to bind; the one-argument inflate calls it
 * with no parent. The two-argument inflate looks the children up itself through ViewBindings and
 * never attaches. Both lookup paths throw a NullPointerException naming the first missing id and
 * cast the root to ConstraintLayout.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewStatsRecipeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View guideline;

  @NonNull
  public final RoundedImageView ivTemplateImage;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRecipeAuthor;

  @NonNull
  public final TextView tvRecipeTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only stores references; the presence checks live in bind and the two-argument inflate, so a
   * direct call gets no verification.
   */
  public ViewStatsRecipeBinding(@NonNull ConstraintLayout rootView, @NonNull View guideline,
      @NonNull RoundedImageView ivTemplateImage, @NonNull TextView tvDescription,
      @NonNull TextView tvRecipeAuthor, @NonNull TextView tvRecipeTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivTemplateImage = ivTemplateImage;
    this.tvDescription = tvDescription;
    this.tvRecipeAuthor = tvRecipeAuthor;
    this.tvRecipeTitle = tvRecipeTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing parent with attachToRoot false gives the root parent's layout parameters but returns
   * it unattached, and parent may be null. Children are checked in the fixed order below, so if
   * several are missing the message names the earliest, guideline first.
   */
  @NonNull
  public static ViewStatsRecipeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_stats_recipe, parent, false);
    // Leaves the block at the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.guideline;
      View guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivTemplateImage;
      RoundedImageView ivTemplateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTemplateImage == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvRecipeAuthor;
      TextView tvRecipeAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeAuthor == null) {
        break missingId;
      }

      id = R.id.tvRecipeTitle;
      TextView tvRecipeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecipeTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewStatsRecipeBinding((ConstraintLayout) rootView, guideline, ivTemplateImage,
          tvDescription, tvRecipeAuthor, tvRecipeTitle, tvTitle);
    }
    // Reached only through a break, so id still holds the value set just before the failed lookup.
    // For example, a missing tvRecipeAuthor leaves id at R.id.tvRecipeAuthor, and getResourceName
    // turns it into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsRecipeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind always receives the layout's own
    // root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.view_stats_recipe, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the same six ids in the same order as the two-argument inflate, but with
   * View.findViewById on rootView. The first null breaks out to the shared reporting tail.
   */
  @NonNull
  public static ViewStatsRecipeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      View guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.ivTemplateImage;
      RoundedImageView ivTemplateImage = rootView.findViewById(id);
      if (ivTemplateImage == null) {
        break missingId;
      }
      id = R.id.tvDescription;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }
      id = R.id.tvRecipeAuthor;
      TextView tvRecipeAuthor = rootView.findViewById(id);
      if (tvRecipeAuthor == null) {
        break missingId;
      }
      id = R.id.tvRecipeTitle;
      TextView tvRecipeTitle = rootView.findViewById(id);
      if (tvRecipeTitle == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ViewStatsRecipeBinding((ConstraintLayout) rootView, guideline, ivTemplateImage, tvDescription, tvRecipeAuthor, tvRecipeTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
