/*
 * Binds the activity_wallet_loyalty_scan_education layout, exposing its ConstraintLayout root with
 * a close ImageButton and a continue Button. bind checks five children in a fixed order: the two
 * buttons, a guideline, a CenterBottomImageView and a TextView. It returns an instance only when
 * all five are found; otherwise it throws naming the first missing id.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.CenterBottomImageView;

public final class ActivityWalletLoyaltyScanEducationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnOkContinue;

  /**
   * The constructor takes every view bind resolves, in the same order in which bind looks them up.
   */
  public ActivityWalletLoyaltyScanEducationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnOkContinue, @NonNull Guideline guideline2,
      @NonNull CenterBottomImageView ivIntroImage, @NonNull TextView tvIntroText) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOkContinue = btnOkContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLoyaltyScanEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLoyaltyScanEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only supplies layout params here; attaching, when asked for, happens after inflation
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_wallet_loyalty_scan_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLoyaltyScanEducationBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, the order below decides the error: with
    // btnClose present but both btnOkContinue and tvIntroText missing, the break happens at
    // btnOkContinue and that name is reported.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnOkContinue;
      Button btnOkContinue = rootView.findViewById(id);
      if (btnOkContinue == null) {
        break missingId;
      }
      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }
      id = R.id.ivIntroImage;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // CenterBottomImageView fails with ClassCastException.
      CenterBottomImageView ivIntroImage = rootView.findViewById(id);
      if (ivIntroImage == null) {
        break missingId;
      }
      id = R.id.tvIntroText;
      TextView tvIntroText = rootView.findViewById(id);
      if (tvIntroText == null) {
        break missingId;
      }
      return new ActivityWalletLoyaltyScanEducationBinding((ConstraintLayout) rootView, btnClose, btnOkContinue, guideline2, ivIntroImage, tvIntroText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
