/*
 * Binds a LinearLayout row that includes the discount provider layout and adds a background
 * LinearLayout and a list. bind finds the include by id and builds its binding with
 * ViewOffersFrontDiscountProviderBinding.bind before it looks up the other two views. Any missing
 * top-level id ends in a NullPointerException naming it.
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

public final class ViewProviderWithOffersBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so the layout root must be one.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Built from the view under R.id.content. ViewOffersFrontDiscountProviderBinding.bind casts that
   * view to ConstraintLayout, so the include must keep that root type and its five children.
   */
  @NonNull
  public final ViewOffersFrontDiscountProviderBinding content;

  @NonNull
  public final LinearLayout llBackground;

  @NonNull
  public final NestedRecyclerView rvDiscountsList;

  /**
   * Stores the parts as given; checks happen only in bind.
   */
  public ViewProviderWithOffersBinding(@NonNull LinearLayout rootView,
      @NonNull ViewOffersFrontDiscountProviderBinding content, @NonNull LinearLayout llBackground,
      @NonNull NestedRecyclerView rvDiscountsList) {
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
  public static ViewProviderWithOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProviderWithOffersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The addView below is the only attachment and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.view_provider_with_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProviderWithOffersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before the next lookup, and its exception is not caught. So a child
      // missing inside the include is reported instead of a later miss here.
      ViewOffersFrontDiscountProviderBinding binding_content = ViewOffersFrontDiscountProviderBinding.bind(content);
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
      return new ViewProviderWithOffersBinding((LinearLayout) rootView, binding_content, llBackground, rvDiscountsList);
    }
    // id names whichever top-level lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
