/*
 * Binds the fragment_loyaltycard_scan layout: a ConstraintLayout root with the shared app bar
 * include, a DecoratedBarcodeView from com.journeyapps.barcodescanner, a manual-entry TextView and
 * a flash ToggleButton. bind requires eight children, including three guidelines and a title
 * TextView, and throws for the first one it cannot find. An instance is built only when all eight
 * are present, with the app bar already bound.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public final class FragmentLoyaltycardScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Binding of the included app bar subtree, produced by
   * IncludeBringDefaultAppbarlayoutBinding.bind.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final DecoratedBarcodeView barcodeScannerView;

  @NonNull
  public final TextView btnAddManually;

  /**
   * The flash control is typed as ToggleButton; a view with this id of another type fails the
   * typed lookup with ClassCastException.
   */
  @NonNull
  public final ToggleButton btnWalletScanFlash;

  /**
   * Parameter order matches the lookup order in bind.
   */
  public FragmentLoyaltycardScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull DecoratedBarcodeView barcodeScannerView, @NonNull TextView btnAddManually,
      @NonNull ToggleButton btnWalletScanFlash, @NonNull Guideline guideline1,
      @NonNull Guideline leftGuideline, @NonNull Guideline rightGuideline, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.barcodeScannerView = barcodeScannerView;
    this.btnAddManually = btnAddManually;
    this.btnWalletScanFlash = btnWalletScanFlash;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoyaltycardScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoyaltycardScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; when attachToParent is true the view is added
    // afterwards and parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_loyaltycard_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoyaltycardScanBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is appbar, barcodeScannerView, btnAddManually, btnWalletScanFlash,
    // guideline1, leftGuideline, rightGuideline, tvTitle; if only tvTitle and guideline1 are
    // missing, the break happens at guideline1 and that name is reported.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar binding is built here, before the other lookups, so it exists even when a
      // later view is missing and the method throws.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.barcodeScannerView;
      DecoratedBarcodeView barcodeScannerView = rootView.findViewById(id);
      if (barcodeScannerView == null) {
        break missingId;
      }
      id = R.id.btnAddManually;
      TextView btnAddManually = rootView.findViewById(id);
      if (btnAddManually == null) {
        break missingId;
      }
      id = R.id.btnWalletScanFlash;
      ToggleButton btnWalletScanFlash = rootView.findViewById(id);
      if (btnWalletScanFlash == null) {
        break missingId;
      }
      id = R.id.guideline1;
      Guideline guideline1 = rootView.findViewById(id);
      if (guideline1 == null) {
        break missingId;
      }
      id = R.id.leftGuideline;
      Guideline leftGuideline = rootView.findViewById(id);
      if (leftGuideline == null) {
        break missingId;
      }
      id = R.id.rightGuideline;
      Guideline rightGuideline = rootView.findViewById(id);
      if (rightGuideline == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new FragmentLoyaltycardScanBinding((ConstraintLayout) rootView, binding_appbar, barcodeScannerView, btnAddManually, btnWalletScanFlash, guideline1, leftGuideline, rightGuideline, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
