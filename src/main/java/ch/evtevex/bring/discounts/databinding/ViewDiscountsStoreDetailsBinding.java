/*
 * Binds the store details layout: a MaterialCardView root plus a nested card, a logo ImageView and
 * three TextViews. Inflation goes through bind, which resolves the five children in a fixed order
 * and stops at the first missing one. It reports that view's resource name in a
 * NullPointerException. The fields are final and set once, so a binding always refers to the view
 * tree it was built from.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewDiscountsStoreDetailsBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvCurrentStore;

    @NonNull
    public final TextView tvName;

    public ViewDiscountsStoreDetailsBinding(@NonNull MaterialCardView rootView, @NonNull MaterialCardView cardView,
            @NonNull ImageView ivLogo, @NonNull TextView tvAddress, @NonNull TextView tvCurrentStore,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.ivLogo = ivLogo;
        this.tvAddress = tvAddress;
        this.tvCurrentStore = tvCurrentStore;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final MaterialCardView getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewDiscountsStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only provides layout params here, because attachToRoot is false.
    View root = inflater.inflate(R.layout.view_discounts_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsStoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so breaking out leaves id on the view that was not found.
    // For example, if ivLogo is absent, the message names ivLogo even though cardView succeeded.
    missingId: {
      id = R.id.cardView;
      MaterialCardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }
      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }
      id = R.id.tvCurrentStore;
      TextView tvCurrentStore = rootView.findViewById(id);
      if (tvCurrentStore == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      // Reached only when all five lookups returned non-null; the root cast throws
      // ClassCastException if the root is not a card.
      return new ViewDiscountsStoreDetailsBinding((MaterialCardView) rootView, cardView, ivLogo, tvAddress, tvCurrentStore, tvName);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
