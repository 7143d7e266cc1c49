/*
 * Gives typed access to bottom_sheet_store_details: a ConstraintLayout holding a close ImageView,
 * a Button, a logo ImageView and three TextViews for address, name and a save-store label. Besides
 * its own inflate path, ActivityDiscountStoreFinderBinding.bind uses bind to wrap its bsDetails
 * include.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class BottomSheetStoreDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as an ImageView, so the view under R.id.btnClose must be an ImageView or a subclass
   * for bind to succeed.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button button;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaveStoreLabel;

  public BottomSheetStoreDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull Button button, @NonNull ImageView ivLogo,
      @NonNull TextView tvAddress, @NonNull TextView tvName, @NonNull TextView tvSaveStoreLabel) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.button = button;
    this.ivLogo = ivLogo;
    this.tvAddress = tvAddress;
    this.tvName = tvName;
    this.tvSaveStoreLabel = tvSaveStoreLabel;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetStoreDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the sheet is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetStoreDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, which keeps the returned view the sheet's own root;
    // attaching happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_store_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetStoreDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so a break leaves the id of the first missing view of the
    // six, checked in the order written.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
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
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvSaveStoreLabel;
      TextView tvSaveStoreLabel = rootView.findViewById(id);
      if (tvSaveStoreLabel == null) {
        break missingId;
      }
      // The root cast needs a ConstraintLayout; when this binds the store finder's include, that
      // include must have a ConstraintLayout root.
      return new BottomSheetStoreDetailsBinding((ConstraintLayout) rootView, btnClose, button, ivLogo, tvAddress, tvName, tvSaveStoreLabel);
    }
    // Only a break leads here; the resource name of the stored id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
