/*
 * Gives typed access to view_discount_provider_landing_header: a ConstraintLayout root with an
 * inner clHeader ConstraintLayout, a provider logo ImageView and a store details TextView.
 * ActivityDiscountsProviderLandingBinding.bind uses bind for its toolbarContent include, so a view
 * missing here makes binding the landing screen fail with this layout's id.
 */
package ch.evtevex.bring.discounts.databinding;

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

public final class ViewDiscountProviderLandingHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivProviderLogo;

  @NonNull
  public final TextView tvStoreDetails;

  public ViewDiscountProviderLandingHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivProviderLogo,
      @NonNull TextView tvStoreDetails) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivProviderLogo = ivProviderLogo;
    this.tvStoreDetails = tvStoreDetails;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountProviderLandingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the header is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountProviderLandingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater does not attach, so it returns the header root; the attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_discount_provider_landing_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountProviderLandingHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup so that after a break it names the missing view; the order
    // is clHeader, ivProviderLogo, tvStoreDetails.
    missingId: {
      id = R.id.clHeader;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }
      id = R.id.ivProviderLogo;
      ImageView ivProviderLogo = rootView.findViewById(id);
      if (ivProviderLogo == null) {
        break missingId;
      }
      id = R.id.tvStoreDetails;
      TextView tvStoreDetails = rootView.findViewById(id);
      if (tvStoreDetails == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; in the landing layout the toolbarContent view has to
      // satisfy this cast.
      return new ViewDiscountProviderLandingHeaderBinding((ConstraintLayout) rootView, clHeader, ivProviderLogo, tvStoreDetails);
    }
    // Reached only by a break; the resource name of the stored id becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
