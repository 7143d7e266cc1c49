/*
 * Binds the view_loyalty_card_show layout, the card content that the loyalty card dialog and
 * fragment bindings both include. It exposes a ConstraintLayout root with a problem-scanning
 * TextView, two further TextViews and an ImageView. bind requires those four plus a child with id
 * view, and inflate hands a fresh tree to bind.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;

public final class ViewLoyaltyCardShowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnProblemScanning;

  @NonNull
  public final TextView etLoyaltyCardName;

  @NonNull
  public final ImageView ivLoyaltyCard;

  @NonNull
  public final TextView tvLoyaltyCardCode;

  public ViewLoyaltyCardShowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnProblemScanning, @NonNull TextView etLoyaltyCardName,
      @NonNull ImageView ivLoyaltyCard, @NonNull TextView tvLoyaltyCardCode,
      @NonNull View view) {
    this.rootView = rootView;
    this.btnProblemScanning = btnProblemScanning;
    this.etLoyaltyCardName = etLoyaltyCardName;
    this.ivLoyaltyCard = ivLoyaltyCard;
    this.tvLoyaltyCardCode = tvLoyaltyCardCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * DialogLoyaltyCardShowBinding and FragmentLoyaltyCardShowBinding call this directly with the
   * include root they found, so the ids here are searched only inside that included subtree.
   */
  @NonNull
  public static ViewLoyaltyCardShowBinding bind(@NonNull View rootView) {
    // Looks up every required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnProblemScanning;
      // The cast throws ClassCastException if the view with this id is not a TextView.
      TextView btnProblemScanning = (TextView) rootView.findViewById(id);
      if (btnProblemScanning == null) {
        break missingId;
      }

      id = R.id.etLoyaltyCardName;
      TextView etLoyaltyCardName = (TextView) rootView.findViewById(id);
      if (etLoyaltyCardName == null) {
        break missingId;
      }

      id = R.id.ivLoyaltyCard;
      ImageView ivLoyaltyCard = (ImageView) rootView.findViewById(id);
      if (ivLoyaltyCard == null) {
        break missingId;
      }

      id = R.id.tvLoyaltyCardCode;
      TextView tvLoyaltyCardCode = (TextView) rootView.findViewById(id);
      if (tvLoyaltyCardCode == null) {
        break missingId;
      }

      // If this is the only missing child, the four earlier lookups succeed and the message names
      // view.
      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; for the include callers this is the include's
      // root.
      return new ViewLoyaltyCardShowBinding((ConstraintLayout) rootView, btnProblemScanning,
          etLoyaltyCardName, ivLoyaltyCard, tvLoyaltyCardCode, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewLoyaltyCardShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoyaltyCardShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_loyalty_card_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
