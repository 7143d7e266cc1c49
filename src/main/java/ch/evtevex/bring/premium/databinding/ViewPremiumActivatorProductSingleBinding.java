package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the single-product layout of the activator.
 */
public final class ViewPremiumActivatorProductSingleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Separate from the trial button in the product options binding.
   */
  @NonNull
  public final Button btnProductSingleStartTrial;

  @NonNull
  public final TextView tvProductSingleDescription;

  @NonNull
  public final TextView tvProductSingleTitle;

  public ViewPremiumActivatorProductSingleBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnProductSingleStartTrial,
      @NonNull TextView tvProductSingleDescription, @NonNull TextView tvProductSingleTitle) {
    this.rootView = rootView;
    this.btnProductSingleStartTrial = btnProductSingleStartTrial;
    this.tvProductSingleDescription = tvProductSingleDescription;
    this.tvProductSingleTitle = tvProductSingleTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
