package ch.evtevex.bring.activators.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewGdprToggleBinding implements ViewBinding {
  /**
   * SwitchCompat from AppCompat, not the platform Switch.
   */
  @NonNull
  public final SwitchCompat swGdprConsent;

  @NonNull
  public final TextView tvGdprConsentDescription;

  @NonNull
  public final TextView tvGdprConsentTitle;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Description comes before title, and both are TextViews, so a swapped call still compiles.
   */
  public ViewGdprToggleBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swGdprConsent, @NonNull TextView tvGdprConsentDescription,
      @NonNull TextView tvGdprConsentTitle) {
    this.rootView = rootView;
    this.swGdprConsent = swGdprConsent;
    this.tvGdprConsentDescription = tvGdprConsentDescription;
    this.tvGdprConsentTitle = tvGdprConsentTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
