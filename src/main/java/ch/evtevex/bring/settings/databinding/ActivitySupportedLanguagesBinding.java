package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds every view of this layout. All sixteen references are final and non-null, so callers never
 * need null checks on them.
 */
public final class ActivitySupportedLanguagesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnChooseOnMap;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final Button btnResetLocation;

  /**
   * The three save controls are ImageView, not Button like btnChooseOnMap, btnReset and
   * btnResetLocation, so Button-typed calls do not apply to them.
   */
  @NonNull
  public final ImageView btnSaveCountry;

  @NonNull
  public final ImageView btnSaveLanguage;

  @NonNull
  public final ImageView btnSaveZipCode;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * rootView and clDevSettings are both CoordinatorLayout and are stored independently. getRoot
   * returns only rootView.
   */
  @NonNull
  public final CoordinatorLayout clDevSettings;

  @NonNull
  public final EditText etCountry;

  @NonNull
  public final EditText etLanguage;

  @NonNull
  public final EditText etZipCode;

  @NonNull
  public final LinearLayout llSupportedLanguages;

  /**
   * Latitude and longitude are held as TextView, unlike etCountry, etLanguage and etZipCode, which
   * are EditText.
   */
  @NonNull
  public final TextView tvLatitudeValue;

  @NonNull
  public final TextView tvLongitudeValue;

  public ActivitySupportedLanguagesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnChooseOnMap,
      @NonNull Button btnReset, @NonNull Button btnResetLocation, @NonNull ImageView btnSaveCountry,
      @NonNull ImageView btnSaveLanguage, @NonNull ImageView btnSaveZipCode,
      @NonNull ConstraintLayout clContent, @NonNull CoordinatorLayout clDevSettings,
      @NonNull EditText etCountry, @NonNull EditText etLanguage, @NonNull EditText etZipCode,
      @NonNull LinearLayout llSupportedLanguages, @NonNull TextView tvLatitudeValue,
      @NonNull TextView tvLongitudeValue) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnChooseOnMap = btnChooseOnMap;
    this.btnReset = btnReset;
    this.btnResetLocation = btnResetLocation;
    this.btnSaveCountry = btnSaveCountry;
    this.btnSaveLanguage = btnSaveLanguage;
    this.btnSaveZipCode = btnSaveZipCode;
    this.clContent = clContent;
    this.clDevSettings = clDevSettings;
    this.etCountry = etCountry;
    this.etLanguage = etLanguage;
    this.etZipCode = etZipCode;
    this.llSupportedLanguages = llSupportedLanguages;
    this.tvLatitudeValue = tvLatitudeValue;
    this.tvLongitudeValue = tvLongitudeValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
