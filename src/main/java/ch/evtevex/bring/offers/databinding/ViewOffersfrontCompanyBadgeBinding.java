/*
 * Binds the company badge layout: inflate builds the tree, and bind finds two image views and a
 * text view inside the ConstraintLayout root, keeping them as final fields.
 */
package ch.evtevex.bring.offers.databinding;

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

public final class ViewOffersfrontCompanyBadgeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Two fields share the ImageView type, so passing them to the constructor in the wrong order
   * compiles but swaps their roles; bind passes ivCompanyFavourite first, then ivFavouriteStatus.
   */
  @NonNull
  public final ImageView ivCompanyFavourite;

  @NonNull
  public final ImageView ivFavouriteStatus;

  @NonNull
  public final TextView tvCompanyFavourite;

  public ViewOffersfrontCompanyBadgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCompanyFavourite, @NonNull ImageView ivFavouriteStatus,
      @NonNull TextView tvCompanyFavourite) {
    this.rootView = rootView;
    this.ivCompanyFavourite = ivCompanyFavourite;
    this.ivFavouriteStatus = ivFavouriteStatus;
    this.tvCompanyFavourite = tvCompanyFavourite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOffersfrontCompanyBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOffersfrontCompanyBadgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false, so parent only supplies layout params. The root is added by addView only
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_offersfront_company_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOffersfrontCompanyBadgeBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing child. For example, if the company image is present but
    // the status image is missing, id holds R.id.ivFavouriteStatus when the block is left, and
    // that name appears in the message.
    int id;
    missingId: {
      id = R.id.ivCompanyFavourite;
      ImageView ivCompanyFavourite = rootView.findViewById(id);
      if (ivCompanyFavourite == null) {
        break missingId;
      }
      id = R.id.ivFavouriteStatus;
      ImageView ivFavouriteStatus = rootView.findViewById(id);
      if (ivFavouriteStatus == null) {
        break missingId;
      }
      id = R.id.tvCompanyFavourite;
      TextView tvCompanyFavourite = rootView.findViewById(id);
      if (tvCompanyFavourite == null) {
        break missingId;
      }
      return new ViewOffersfrontCompanyBadgeBinding((ConstraintLayout) rootView, ivCompanyFavourite, ivFavouriteStatus, tvCompanyFavourite);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
