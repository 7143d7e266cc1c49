/*
 * Gives typed access to view_discounts_provider_chooser_item, a ConstraintLayout row with three
 * ImageViews (new badge, next icon, provider image) and four TextViews. Creation has two routes:
 * the two-argument inflate runs its own lookups with ViewBindings.findChildViewById and also
 * requires an llProviderTitle FlexboxLayout it does not keep, while the three-argument inflate and
 * bind use findViewById and never check llProviderTitle. Adding or removing a view means changing
 * both lookup sequences as well as the constructor.
 */
package ch.evtevex.bring.discounts.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewDiscountsProviderChooserItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNewBadge;

  @NonNull
  public final ImageView ivNextIcon;

  @NonNull
  public final ImageView ivProviderImage;

  @NonNull
  public final TextView tvDiscountCount;

  @NonNull
  public final TextView tvNewLabel;

  @NonNull
  public final TextView tvProviderDescription;

  @NonNull
  public final TextView tvProviderName;

  public ViewDiscountsProviderChooserItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivNewBadge, @NonNull ImageView ivNextIcon,
      @NonNull ImageView ivProviderImage, @NonNull TextView tvDiscountCount,
      @NonNull TextView tvNewLabel, @NonNull TextView tvProviderDescription,
      @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.ivNewBadge = ivNewBadge;
    this.ivNextIcon = ivNextIcon;
    this.ivProviderImage = ivProviderImage;
    this.tvDiscountCount = tvDiscountCount;
    this.tvNewLabel = tvNewLabel;
    this.tvProviderDescription = tvProviderDescription;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Parent only supplies layout params here; the row is never attached, whatever parent is. parent
   * carries no nullness annotation, and the inflater accepts null.
   */
  @NonNull
  public static ViewDiscountsProviderChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_discounts_provider_chooser_item, parent, false);
    int id;
    missingId: {
      id = R.id.ivNewBadge;
      // findChildViewById searches the children of root and their subtrees but not root itself,
      // and returns null when root is not a ViewGroup, so a non-ViewGroup root fails at this first
      // check.
      ImageView ivNewBadge = ViewBindings.findChildViewById(root, id);
      if (ivNewBadge == null) {
        break missingId;
      }

      id = R.id.ivNextIcon;
      ImageView ivNextIcon = ViewBindings.findChildViewById(root, id);
      if (ivNextIcon == null) {
        break missingId;
      }

      id = R.id.ivProviderImage;
      ImageView ivProviderImage = ViewBindings.findChildViewById(root, id);
      if (ivProviderImage == null) {
        break missingId;
      }

      id = R.id.llProviderTitle;
      // The FlexboxLayout is required on this path but not passed to the constructor; bind has no
      // such check, so a layout without llProviderTitle fails only through this overload.
      FlexboxLayout llProviderTitle = ViewBindings.findChildViewById(root, id);
      if (llProviderTitle == null) {
        break missingId;
      }

      id = R.id.tvDiscountCount;
      TextView tvDiscountCount = ViewBindings.findChildViewById(root, id);
      if (tvDiscountCount == null) {
        break missingId;
      }

      id = R.id.tvNewLabel;
      TextView tvNewLabel = ViewBindings.findChildViewById(root, id);
      if (tvNewLabel == null) {
        break missingId;
      }

      id = R.id.tvProviderDescription;
      TextView tvProviderDescription = ViewBindings.findChildViewById(root, id);
      if (tvProviderDescription == null) {
        break missingId;
      }

      id = R.id.tvProviderName;
      TextView tvProviderName = ViewBindings.findChildViewById(root, id);
      if (tvProviderName == null) {
        break missingId;
      }

      // After all eight lookups, the root must be a ConstraintLayout or the cast throws
      // ClassCastException.
      return new ViewDiscountsProviderChooserItemBinding((ConstraintLayout) root, ivNewBadge,
          ivNextIcon, ivProviderImage, tvDiscountCount, tvNewLabel, tvProviderDescription,
          tvProviderName);
    }
    // id holds the first of the eight ids not found, including llProviderTitle, and is turned into
    // its resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDiscountsProviderChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The explicit false selects the three-argument overload, not the two-argument one above, so
    // this path goes through bind and skips the llProviderTitle check.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsProviderChooserItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the row root; the manual attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_discounts_provider_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsProviderChooserItemBinding bind(@NonNull View rootView) {
    int id;
    // Only the seven stored views are checked here; id is set before each lookup so a break
    // reports the first one missing.
    missingId: {
      id = R.id.ivNewBadge;
      ImageView ivNewBadge = rootView.findViewById(id);
      if (ivNewBadge == null) {
        break missingId;
      }
      id = R.id.ivNextIcon;
      ImageView ivNextIcon = rootView.findViewById(id);
      if (ivNextIcon == null) {
        break missingId;
      }
      id = R.id.ivProviderImage;
      ImageView ivProviderImage = rootView.findViewById(id);
      if (ivProviderImage == null) {
        break missingId;
      }
      id = R.id.tvDiscountCount;
      TextView tvDiscountCount = rootView.findViewById(id);
      if (tvDiscountCount == null) {
        break missingId;
      }
      id = R.id.tvNewLabel;
      TextView tvNewLabel = rootView.findViewById(id);
      if (tvNewLabel == null) {
        break missingId;
      }
      id = R.id.tvProviderDescription;
      TextView tvProviderDescription = rootView.findViewById(id);
      if (tvProviderDescription == null) {
        break missingId;
      }
      id = R.id.tvProviderName;
      TextView tvProviderName = rootView.findViewById(id);
      if (tvProviderName == null) {
        break missingId;
      }
      // The root cast needs a ConstraintLayout, as on the two-argument path.
      return new ViewDiscountsProviderChooserItemBinding((ConstraintLayout) rootView, ivNewBadge, ivNextIcon, ivProviderImage, tvDiscountCount, tvNewLabel, tvProviderDescription, tvProviderName);
    }
    // Only a break reaches here; the missing view's resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
