package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Unlike most of its siblings, the root is a LinearLayout. The three country radio buttons are
 * exposed alongside their RadioGroup, rgCountries.
 */
public final class ActivityBringZipCodeSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialCardView cardZip;

  @NonNull
  public final TextInputEditText etZip;

  @NonNull
  public final FrameLayout flLocateMe;

  @NonNull
  public final MaterialRadioButton rbAustria;

  @NonNull
  public final MaterialRadioButton rbGermany;

  @NonNull
  public final MaterialRadioButton rbSwitzerland;

  @NonNull
  public final RadioGroup rgCountries;

  @NonNull
  public final TextView tvCurrentAddress;

  /**
   * Eleven positional parameters. The three MaterialRadioButtons share a type, so swapping
   * rbAustria, rbGermany or rbSwitzerland compiles but binds the wrong country.
   */
  public ActivityBringZipCodeSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull MaterialButton btnSave,
      @NonNull MaterialCardView cardZip, @NonNull TextInputEditText etZip,
      @NonNull FrameLayout flLocateMe, @NonNull MaterialRadioButton rbAustria,
      @NonNull MaterialRadioButton rbGermany, @NonNull MaterialRadioButton rbSwitzerland,
      @NonNull RadioGroup rgCountries, @NonNull TextView tvCurrentAddress) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSave = btnSave;
    this.cardZip = cardZip;
    this.etZip = etZip;
    this.flLocateMe = flLocateMe;
    this.rbAustria = rbAustria;
    this.rbGermany = rbGermany;
    this.rbSwitzerland = rbSwitzerland;
    this.rgCountries = rgCountries;
    this.tvCurrentAddress = tvCurrentAddress;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
