/*
 * Holds typed references to the view_wallet_voucher layout, a MaterialCardView that contains an
 * edit button, a thumbnail, and text views for discount, name and validity state. Both inflate
 * overloads inflate without attaching, add the root to the parent only on request, and then call
 * bind. bind resolves the five children in order and throws on the first one it cannot find,
 * naming its id. A returned binding therefore always has every field non-null.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class ViewWalletVoucherBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final ImageView ivVoucherThumb;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvValidityState;

  public ViewWalletVoucherBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageButton btnEdit, @NonNull ImageView ivVoucherThumb, @NonNull TextView tvDiscount,
      @NonNull TextView tvName, @NonNull TextView tvValidityState) {
    this.rootView = rootView;
    this.btnEdit = btnEdit;
    this.ivVoucherThumb = ivVoucherThumb;
    this.tvDiscount = tvDiscount;
    this.tvName = tvName;
    this.tvValidityState = tvValidityState;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletVoucherBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the card's root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletVoucherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent while using false for attachment still lets the inflater create layout
    // params for that container. The explicit addView below requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_wallet_voucher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first records its id, so after a break the id of the missing view is still at hand
   * for the message. The order is btnEdit, ivVoucherThumb, tvDiscount, tvName, then
   * tvValidityState, and only the first missing view is reported.
   */
  @NonNull
  public static ViewWalletVoucherBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEdit;
      // The target type comes from inference, so a view of another type fails here with
      // ClassCastException rather than producing the missing-view error.
      ImageButton btnEdit = rootView.findViewById(id);
      if (btnEdit == null) {
        break missingId;
      }
      id = R.id.ivVoucherThumb;
      ImageView ivVoucherThumb = rootView.findViewById(id);
      if (ivVoucherThumb == null) {
        break missingId;
      }
      id = R.id.tvDiscount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      id = R.id.tvValidityState;
      TextView tvValidityState = rootView.findViewById(id);
      if (tvValidityState == null) {
        break missingId;
      }
      // The root must itself be a MaterialCardView; any other root fails this cast.
      return new ViewWalletVoucherBinding((MaterialCardView) rootView, btnEdit, ivVoucherThumb, tvDiscount, tvName, tvValidityState);
    }
    // Reaching this line means a lookup returned null; the numeric id is turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
