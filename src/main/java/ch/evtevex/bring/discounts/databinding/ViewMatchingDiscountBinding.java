/*
 * Binds the matching discount card layout, keeping the MaterialCardView root private and exposing
 * thirteen child views as public final fields. Only btnDiscountInfo is typed as ImageButton; the
 * others are held as plain View, so callers must cast them to use widget-specific methods.
 * Instances come only from bind, which both inflate overloads call after inflating
 * view_matching_discount. bind resolves the children in field order and fails fast with a
 * NullPointerException naming the first missing id.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.evtevex.bring.R;
import com.google.android.material.card.MaterialCardView;

public final class ViewMatchingDiscountBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnDiscountInfo;

  @NonNull
  public final View tvValidity;

  @NonNull
  public final View ivRetailer;

  @NonNull
  public final View btnAddToList;

  @NonNull
  public final View progressIndicator;

  @NonNull
  public final View tvName;

  @NonNull
  public final View tvAddToList;

  @NonNull
  public final View tvDiscountPercent;

  @NonNull
  public final View flexLayout;

  @NonNull
  public final View ivProductImage;

  @NonNull
  public final View tvNewPrice;

  @NonNull
  public final View tvOldPrice;

  @NonNull
  public final View pbProductImage;

  /**
   * Private constructor: instances come only from bind, which has already checked that every
   * argument is non-null.
   */
  private ViewMatchingDiscountBinding(@NonNull MaterialCardView rootView, @NonNull ImageButton btnDiscountInfo, @NonNull View tvValidity, @NonNull View ivRetailer, @NonNull View btnAddToList, @NonNull View progressIndicator, @NonNull View tvName, @NonNull View tvAddToList, @NonNull View tvDiscountPercent, @NonNull View flexLayout, @NonNull View ivProductImage, @NonNull View tvNewPrice, @NonNull View tvOldPrice, @NonNull View pbProductImage) {
    this.rootView = rootView;
    this.btnDiscountInfo = btnDiscountInfo;
    this.tvValidity = tvValidity;
    this.ivRetailer = ivRetailer;
    this.btnAddToList = btnAddToList;
    this.progressIndicator = progressIndicator;
    this.tvName = tvName;
    this.tvAddToList = tvAddToList;
    this.tvDiscountPercent = tvDiscountPercent;
    this.flexLayout = flexLayout;
    this.ivProductImage = ivProductImage;
    this.tvNewPrice = tvNewPrice;
    this.tvOldPrice = tvOldPrice;
    this.pbProductImage = pbProductImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMatchingDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingDiscountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching; addView below attaches the view only when attachToParent is set.
    View root = inflater.inflate(R.layout.view_matching_discount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingDiscountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before every lookup so that the code after the block can name the view that
    // was missing. A layout that has the first five views but lacks tvName reports tvName.
    missingId: {
      id = R.id.btnDiscountInfo;
      // findChildViewById searches only within the children of rootView, not rootView itself. The
      // result is assigned to ImageButton by generic inference, so a view of another type carrying
      // this id fails here with ClassCastException.
      ImageButton btnDiscountInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnDiscountInfo == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      View tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.ivRetailer;
      View ivRetailer = ViewBindings.findChildViewById(rootView, id);
      if (ivRetailer == null) {
        break missingId;
      }

      id = R.id.btnAddToList;
      View btnAddToList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddToList == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.tvName;
      View tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvAddToList;
      View tvAddToList = ViewBindings.findChildViewById(rootView, id);
      if (tvAddToList == null) {
        break missingId;
      }

      id = R.id.tvDiscountPercent;
      View tvDiscountPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPercent == null) {
        break missingId;
      }

      id = R.id.flexLayout;
      View flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      id = R.id.ivProductImage;
      View ivProductImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProductImage == null) {
        break missingId;
      }

      id = R.id.tvNewPrice;
      View tvNewPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPrice == null) {
        break missingId;
      }

      id = R.id.tvOldPrice;
      View tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.pbProductImage;
      View pbProductImage = ViewBindings.findChildViewById(rootView, id);
      if (pbProductImage == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed; the cast fails with ClassCastException if
      // the layout root is not a MaterialCardView.
      return new ViewMatchingDiscountBinding((MaterialCardView) rootView, btnDiscountInfo, tvValidity, ivRetailer, btnAddToList, progressIndicator, tvName, tvAddToList, tvDiscountPercent, flexLayout, ivProductImage, tvNewPrice, tvOldPrice, pbProductImage);
    }
    // The root's Resources turn the numeric id of the first missing view into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
