/*
 * Binds the compact discount provider layout, a ConstraintLayout root with five required children.
 * It has the same ids and field types as ViewOffersFrontDiscountProviderBinding but inflates its
 * own compact layout resource. ViewProviderWithOffersCompactBinding also calls this bind on an
 * included view, so that view must meet the same root-type and child rules as an inflated tree.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewOffersFrontDiscountCompactProviderBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout. Any view passed in, including an included one
   * from another binding, must be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProviderImage;

  @NonNull
  public final TextView tvDiscountCount;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvProviderDescription;

  @NonNull
  public final TextView tvProviderName;

  /**
   * Stores the views without checks; only bind verifies that each one was found.
   */
  public ViewOffersFrontDiscountCompactProviderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProviderImage, @NonNull TextView tvDiscountCount, @NonNull TextView tvMore,
      @NonNull TextView tvProviderDescription, @NonNull TextView tvProviderName) {
    this.rootView = rootView;
    this.ivProviderImage = ivProviderImage;
    this.tvDiscountCount = tvDiscountCount;
    this.tvMore = tvMore;
    this.tvProviderDescription = tvProviderDescription;
    this.tvProviderName = tvProviderName;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersFrontDiscountCompactProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersFrontDiscountCompactProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only. The addView below does the attaching and needs parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offers_front_discount_compact_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersFrontDiscountCompactProviderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so after a break id identifies the missing view. Lookups stop at
    // the first miss, so if tvMore and tvProviderName were both absent, only tvMore would be
    // reported.
    missingId: {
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
      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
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
      // Reached only when all five children were found.
      return new ViewOffersFrontDiscountCompactProviderBinding((ConstraintLayout) rootView, ivProviderImage, tvDiscountCount, tvMore, tvProviderDescription, tvProviderName);
    }
    // Turns the numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
