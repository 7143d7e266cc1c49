/*
 * Binds a LinearLayout row that includes the compact discount provider layout, plus a background
 * LinearLayout and a list. It follows the same steps as ViewProviderWithOffersBinding but wraps
 * the include with ViewOffersFrontDiscountCompactProviderBinding and inflates its own layout
 * resource. A missing required id ends in a NullPointerException naming it.
 */
package ch.evtevex.bring.feat.offersfront.presentation.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.recyclerview.NestedRecyclerView;

public final class ViewProviderWithOffersCompactBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Created by ViewOffersFrontDiscountCompactProviderBinding.bind on the view under R.id.content,
   * which that method casts to ConstraintLayout.
   */
  @NonNull
  public final ViewOffersFrontDiscountCompactProviderBinding content;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final NestedRecyclerView rvDiscountsList;

  /**
   * Keeps the parts as given without checks.
   */
  public ViewProviderWithOffersCompactBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOffersFrontDiscountCompactProviderBinding content,
      @NonNull LinearLayout llBackground, @NonNull NestedRecyclerView rvDiscountsList) {
    this.rootView = rootView;
    this.content = content;
    this.llBackground = llBackground;
    this.rvDiscountsList = rvDiscountsList;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProviderWithOffersCompactBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProviderWithOffersCompactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false. The addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_provider_with_offers_compact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProviderWithOffersCompactBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      // Looked up as a plain View; its type and children are checked by the compact provider
      // binding's bind.
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // Any exception from the nested bind passes through uncaught, so a miss inside the include
      // is reported before llBackground or rvDiscountsList are looked up.
      ViewOffersFrontDiscountCompactProviderBinding binding_content = ViewOffersFrontDiscountCompactProviderBinding.bind(content);
      id = R.id.llBackground;
      LinearLayout llBackground = rootView.findViewById(id);
      if (llBackground == null) {
        break missingId;
      }
      id = R.id.rvDiscountsList;
      NestedRecyclerView rvDiscountsList = rootView.findViewById(id);
      if (rvDiscountsList == null) {
        break missingId;
      }
      return new ViewProviderWithOffersCompactBinding((LinearLayout) rootView, binding_content, llBackground, rvDiscountsList);
    }
    // Converts the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
