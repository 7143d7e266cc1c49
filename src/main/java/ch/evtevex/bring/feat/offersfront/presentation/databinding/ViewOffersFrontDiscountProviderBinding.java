/*
 * Binds the discount provider layout, a ConstraintLayout root with five required children. Its ids
 * and field types match the compact variant, but it inflates a different layout resource.
 * ViewProviderWithOffersBinding also calls bind on the view it finds under R.id.content, so that
 * view has to satisfy the same rules as an inflated tree.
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

public final class ViewOffersFrontDiscountProviderBinding implements ViewBinding {
  /**
   * The cast in bind makes a ConstraintLayout root a precondition. Any other root type throws
   * ClassCastException, but only after all lookups succeed.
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
   * Takes the views as given; nothing here checks them.
   */
  public ViewOffersFrontDiscountProviderBinding(@NonNull ConstraintLayout rootView,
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
  public static ViewOffersFrontDiscountProviderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersFrontDiscountProviderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // inflate itself never attaches the root. The addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_offers_front_discount_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersFrontDiscountProviderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break leaves it naming the missing
    // view.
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
      // Reached only if the first three views were found. If tvProviderDescription and
      // tvProviderName were both absent, the break here would come first and only
      // tvProviderDescription would be named.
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
      return new ViewOffersFrontDiscountProviderBinding((ConstraintLayout) rootView, ivProviderImage, tvDiscountCount, tvMore, tvProviderDescription, tvProviderName);
    }
    // Maps the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
