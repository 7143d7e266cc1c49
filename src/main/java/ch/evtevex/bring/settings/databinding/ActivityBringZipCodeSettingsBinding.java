/*
 * Holds typed references to the zip-code settings layout under a LinearLayout root: the app bar
 * binding, save button, zip card and TextInputEditText, a locate-me frame, three country radio
 * buttons with their RadioGroup, and a current-address text view. inflate() creates the view
 * without attaching and passes it to bind(). bind() looks up the ten children in order and returns
 * a binding only if every one is found. The first absent id ends the search with a
 * NullPointerException that names it.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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

  /**
   * The three radio buttons are kept as separate fields alongside rgCountries, so each button can
   * be reached directly as well as through the group.
   */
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
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringZipCodeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the inflater does not turn the root's layout attributes
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringZipCodeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_zip_code_settings, parent, false);
    // Passing true with a null parent throws NullPointerException at addView, since no null check
    // is made here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringZipCodeSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step sets id first, so when a lookup returns null the break leaves id on that view.
      // For example, with etZip and rgCountries both absent, etZip is reported because it comes
      // earlier.
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnSave;
      MaterialButton btnSave = rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }
      id = R.id.cardZip;
      MaterialCardView cardZip = rootView.findViewById(id);
      if (cardZip == null) {
        break missingId;
      }
      id = R.id.etZip;
      TextInputEditText etZip = rootView.findViewById(id);
      if (etZip == null) {
        break missingId;
      }
      id = R.id.flLocateMe;
      FrameLayout flLocateMe = rootView.findViewById(id);
      if (flLocateMe == null) {
        break missingId;
      }
      // The radio buttons are looked up from the root, not from rgCountries, so they are found
      // wherever they sit in the tree.
      id = R.id.rbAustria;
      MaterialRadioButton rbAustria = rootView.findViewById(id);
      if (rbAustria == null) {
        break missingId;
      }
      id = R.id.rbGermany;
      MaterialRadioButton rbGermany = rootView.findViewById(id);
      if (rbGermany == null) {
        break missingId;
      }
      id = R.id.rbSwitzerland;
      MaterialRadioButton rbSwitzerland = rootView.findViewById(id);
      if (rbSwitzerland == null) {
        break missingId;
      }
      id = R.id.rgCountries;
      RadioGroup rgCountries = rootView.findViewById(id);
      if (rgCountries == null) {
        break missingId;
      }
      id = R.id.tvCurrentAddress;
      TextView tvCurrentAddress = rootView.findViewById(id);
      if (tvCurrentAddress == null) {
        break missingId;
      }
      // The root is cast to LinearLayout, the type the constructor and getRoot() declare.
      return new ActivityBringZipCodeSettingsBinding((LinearLayout) rootView, binding_appbar, btnSave, cardZip, etZip, flLocateMe, rbAustria, rbGermany, rbSwitzerland, rgCountries, tvCurrentAddress);
    }
    // Resources.getResourceName renders the id as a full resource name for the message, and throws
    // NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
