package ch.evtevex.bring.premium.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the terms-and-conditions text view together with the FrameLayout root that getRoot
 * returns.
 */
public final class ViewPremiumActivatorTermsAndConditionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvPremiumAgb;

  public ViewPremiumActivatorTermsAndConditionsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvPremiumAgb) {
    this.rootView = rootView;
    this.tvPremiumAgb = tvPremiumAgb;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
