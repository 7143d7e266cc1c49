/*
 * Holds typed references to the child views of the view_voucher_show layout, whose root is a
 * ScrollView. The inflate overloads build the layout, optionally add it to a parent, and then hand
 * the root to bind. bind looks up every required view by id and either builds the binding or
 * throws, so a returned binding always has all of its fields set. brDeleteButton and colorSwitch
 * are looked up and must exist, but the constructor does not keep them as fields.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;

public final class ViewVoucherShowBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton btnDialogClose;

  @NonNull
  public final TextView btnTermsAndConditions;

  @NonNull
  public final TextView btnVoucherDelete;

  @NonNull
  public final CardView cvVoucherContainer;

  @NonNull
  public final ImageView ivCode;

  @NonNull
  public final ImageView ivVoucherImage;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvValidityState;

  @NonNull
  public final TextView tvVoucherDescription;

  @NonNull
  public final TextView tvVoucherName;

  /**
   * Parameters follow the order in which bind looks views up, and bind passes them positionally in
   * that order, so adding or reordering a parameter means changing the call in bind to match.
   */
  public ViewVoucherShowBinding(@NonNull ScrollView rootView, @NonNull Barrier brDeleteButton,
      @NonNull ImageButton btnDialogClose, @NonNull TextView btnTermsAndConditions,
      @NonNull TextView btnVoucherDelete, @NonNull Space colorSwitch,
      @NonNull CardView cvVoucherContainer, @NonNull ImageView ivCode,
      @NonNull ImageView ivVoucherImage, @NonNull TextView tvCode, @NonNull TextView tvDiscount,
      @NonNull TextView tvValidity, @NonNull TextView tvValidityState,
      @NonNull TextView tvVoucherDescription, @NonNull TextView tvVoucherName) {
    this.rootView = rootView;
    this.btnDialogClose = btnDialogClose;
    this.btnTermsAndConditions = btnTermsAndConditions;
    this.btnVoucherDelete = btnVoucherDelete;
    this.cvVoucherContainer = cvVoucherContainer;
    this.ivCode = ivCode;
    this.ivVoucherImage = ivVoucherImage;
    this.tvCode = tvCode;
    this.tvDiscount = tvDiscount;
    this.tvValidity = tvValidity;
    this.tvValidityState = tvValidityState;
    this.tvVoucherDescription = tvVoucherDescription;
    this.tvVoucherName = tvVoucherName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Checks the ids one at a time, in a fixed order, and assigns each one to id before its lookup.
   * When a lookup returns null, the labeled block is left with id still holding the failing id, so
   * the error names the first missing view. A view that exists but has another widget type fails
   * its cast with ClassCastException instead. The same happens if the root is not a ScrollView.
   */
  @NonNull
  public static ViewVoucherShowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup leaves this block on failure; only the return at its end avoids the exception
    // below.
    missingId: {
      id = R.id.brDeleteButton;
      Barrier brDeleteButton = (Barrier) rootView.findViewById(id);
      if (brDeleteButton == null) {
        break missingId;
      }

      id = R.id.btnDialogClose;
      ImageButton btnDialogClose = (ImageButton) rootView.findViewById(id);
      if (btnDialogClose == null) {
        break missingId;
      }

      id = R.id.btnTermsAndConditions;
      TextView btnTermsAndConditions = (TextView) rootView.findViewById(id);
      if (btnTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.btnVoucherDelete;
      TextView btnVoucherDelete = (TextView) rootView.findViewById(id);
      if (btnVoucherDelete == null) {
        break missingId;
      }

      id = R.id.colorSwitch;
      Space colorSwitch = (Space) rootView.findViewById(id);
      if (colorSwitch == null) {
        break missingId;
      }

      id = R.id.cvVoucherContainer;
      CardView cvVoucherContainer = (CardView) rootView.findViewById(id);
      if (cvVoucherContainer == null) {
        break missingId;
      }

      id = R.id.ivCode;
      ImageView ivCode = (ImageView) rootView.findViewById(id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.ivVoucherImage;
      ImageView ivVoucherImage = (ImageView) rootView.findViewById(id);
      if (ivVoucherImage == null) {
        break missingId;
      }

      id = R.id.tvCode;
      TextView tvCode = (TextView) rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tvDiscount;
      TextView tvDiscount = (TextView) rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = (TextView) rootView.findViewById(id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvValidityState;
      TextView tvValidityState = (TextView) rootView.findViewById(id);
      if (tvValidityState == null) {
        break missingId;
      }

      id = R.id.tvVoucherDescription;
      TextView tvVoucherDescription = (TextView) rootView.findViewById(id);
      if (tvVoucherDescription == null) {
        break missingId;
      }

      id = R.id.tvVoucherName;
      TextView tvVoucherName = (TextView) rootView.findViewById(id);
      if (tvVoucherName == null) {
        break missingId;
      }

      return new ViewVoucherShowBinding((ScrollView) rootView, brDeleteButton, btnDialogClose,
          btnTermsAndConditions, btnVoucherDelete, colorSwitch, cvVoucherContainer, ivCode,
          ivVoucherImage, tvCode, tvDiscount, tvValidity, tvValidityState, tvVoucherDescription,
          tvVoucherName);
    }
    // getResourceName turns the numeric id into its "package:type/entry" form so the message is
    // readable; it throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewVoucherShowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVoucherShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is never attached here, even when attachToParent is true. The parent is still
    // passed so that the root's layout params are created for that container. If attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.view_voucher_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Views are resolved only after any attaching, and the same bind checks apply as for a view
    // inflated elsewhere.
    return bind(root);
  }
}
