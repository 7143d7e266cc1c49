/*
 * Binds the product card layout view_product_base. inflate loads it, and bind resolves eleven
 * child views by ID and holds them with a ConstraintLayout root. The lookups run in a fixed order
 * and stop at the first absent view, whose resource name goes into a NullPointerException. A
 * returned binding therefore has every field set.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;

public final class ViewProductBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnAddToList;

  /**
   * Typed as a plain View, so a view of any class with this ID satisfies the lookup. Only View
   * methods are available without a cast.
   */
  @NonNull
  public final View btnDetails;

  @NonNull
  public final ImageView ivProductImage;

  @NonNull
  public final ImageView ivRetailer;

  @NonNull
  public final Placeholder placeholderTopContent;

  /**
   * The lookup's generic return type comes from the local variable's type. A view of an unrelated
   * class at this ID fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final AppCompatTextView tvAddToList;

  @NonNull
  public final TextView tvDiscountHighlight;

  @NonNull
  public final TextView tvDiscountPercent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNewPrice;

  @NonNull
  public final TextView tvOldPrice;

  public ViewProductBaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnAddToList, @NonNull View btnDetails,
      @NonNull ImageView ivProductImage, @NonNull ImageView ivRetailer,
      @NonNull Placeholder placeholderTopContent, @NonNull AppCompatTextView tvAddToList,
      @NonNull TextView tvDiscountHighlight, @NonNull TextView tvDiscountPercent,
      @NonNull TextView tvName, @NonNull TextView tvNewPrice, @NonNull TextView tvOldPrice) {
    this.rootView = rootView;
    this.btnAddToList = btnAddToList;
    this.btnDetails = btnDetails;
    this.ivProductImage = ivProductImage;
    this.ivRetailer = ivRetailer;
    this.placeholderTopContent = placeholderTopContent;
    this.tvAddToList = tvAddToList;
    this.tvDiscountHighlight = tvDiscountHighlight;
    this.tvDiscountPercent = tvDiscountPercent;
    this.tvName = tvName;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProductBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProductBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent gives the root its layout params without attaching it. The explicit addView runs
    // only for a true attachToParent, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_product_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProductBaseBinding bind(@NonNull View rootView) {
    int id;
    // Worked case: if tvName is absent, the checks for the eight earlier views pass and id ends as
    // R.id.tvName. Only tvName is reported, even if tvNewPrice or tvOldPrice is also missing,
    // because the block exits at the first failure.
    missingId: {
      id = R.id.btnAddToList;
      FrameLayout btnAddToList = rootView.findViewById(id);
      if (btnAddToList == null) {
        break missingId;
      }
      id = R.id.btnDetails;
      View btnDetails = rootView.findViewById(id);
      if (btnDetails == null) {
        break missingId;
      }
      id = R.id.ivProductImage;
      ImageView ivProductImage = rootView.findViewById(id);
      if (ivProductImage == null) {
        break missingId;
      }
      id = R.id.ivRetailer;
      ImageView ivRetailer = rootView.findViewById(id);
      if (ivRetailer == null) {
        break missingId;
      }
      id = R.id.placeholderTopContent;
      Placeholder placeholderTopContent = rootView.findViewById(id);
      if (placeholderTopContent == null) {
        break missingId;
      }
      id = R.id.tvAddToList;
      AppCompatTextView tvAddToList = rootView.findViewById(id);
      if (tvAddToList == null) {
        break missingId;
      }
      id = R.id.tvDiscountHighlight;
      TextView tvDiscountHighlight = rootView.findViewById(id);
      if (tvDiscountHighlight == null) {
        break missingId;
      }
      id = R.id.tvDiscountPercent;
      TextView tvDiscountPercent = rootView.findViewById(id);
      if (tvDiscountPercent == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvNewPrice;
      TextView tvNewPrice = rootView.findViewById(id);
      if (tvNewPrice == null) {
        break missingId;
      }
      id = R.id.tvOldPrice;
      TextView tvOldPrice = rootView.findViewById(id);
      if (tvOldPrice == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the layout's top view is not a
      // ConstraintLayout. The constructor receives the eleven found views in the same order as the
      // fields.
      return new ViewProductBaseBinding((ConstraintLayout) rootView, btnAddToList, btnDetails, ivProductImage, ivRetailer, placeholderTopContent, tvAddToList, tvDiscountHighlight, tvDiscountPercent, tvName, tvNewPrice, tvOldPrice);
    }
    // getResourceName turns the failing numeric ID back into its full resource name so the message
    // identifies the view. It is reached only after a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
