package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * Scanner screen. barcodeScannerView is the journeyapps DecoratedBarcodeView, and
 * btnWalletScanFlash is a ToggleButton whose checked state holds its on/off setting.
 */
public final class FragmentLoyaltycardScanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final DecoratedBarcodeView barcodeScannerView;

  @NonNull
  public final TextView btnAddManually;

  @NonNull
  public final ToggleButton btnWalletScanFlash;

  /**
   * Every argument must be non-null. The guidelines and tvTitle are passed in here but are not
   * held as fields.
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
  public View getRoot() {
    return rootView;
  }
}
