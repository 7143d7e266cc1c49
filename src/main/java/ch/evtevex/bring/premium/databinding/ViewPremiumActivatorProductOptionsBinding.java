package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the product options layout: a trial button, an options container and a
 * restore-purchases text.
 */
public final class ViewPremiumActivatorProductOptionsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnStartTrial;

  /**
   * Container for the options list. The list entries are not fields of this binding.
   */
  @NonNull
  public final LinearLayout llProductOptions;

  @NonNull
  public final TextView tvRestorePurchases;

  public ViewPremiumActivatorProductOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStartTrial, @NonNull LinearLayout llProductOptions,
      @NonNull TextView tvRestorePurchases) {
    this.rootView = rootView;
    this.btnStartTrial = btnStartTrial;
    this.llProductOptions = llProductOptions;
    this.tvRestorePurchases = tvRestorePurchases;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
