/*
 * Binds activity_supported_languages, a CoordinatorLayout screen with an app bar binding, three
 * Buttons, three ImageViews, two layout containers, three EditTexts, a LinearLayout and two
 * TextViews. bind finds these fifteen children one after another in a fixed order, and builds the
 * binding only once every lookup succeeds. Both inflate overloads end in bind. A missing child
 * surfaces as a NullPointerException carrying that child's resource name.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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
   * btnSaveCountry, btnSaveLanguage and btnSaveZipCode are ImageViews, not Buttons, so code that
   * needs Button methods on them will not compile against these fields.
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
   * A CoordinatorLayout nested inside the root CoordinatorLayout, held as its own field.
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
   * tvLatitudeValue and tvLongitudeValue are plain TextViews, so any coordinate shown in them is
   * text set by callers; the binding stores no numbers.
   */
  @NonNull
  public final TextView tvLatitudeValue;

  @NonNull
  public final TextView tvLongitudeValue;

  /**
   * Takes sixteen references in the order the fields are declared, and bind passes them in that
   * same order, so adding a view means updating both this parameter list and the call in bind.
   */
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
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportedLanguagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent: the root is inflated standalone and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportedLanguagesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always uses attach false; attaching, when requested, happens through addView,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_supported_languages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportedLanguagesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one shared exit: break jumps to the throw with
    // id naming the lookup that failed.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // Built right after the app bar view is found, before the fourteen remaining lookups.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnChooseOnMap;
      Button btnChooseOnMap = rootView.findViewById(id);
      if (btnChooseOnMap == null) {
        break missingId;
      }
      id = R.id.btnReset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }
      id = R.id.btnResetLocation;
      Button btnResetLocation = rootView.findViewById(id);
      if (btnResetLocation == null) {
        break missingId;
      }
      id = R.id.btnSaveCountry;
      ImageView btnSaveCountry = rootView.findViewById(id);
      if (btnSaveCountry == null) {
        break missingId;
      }
      id = R.id.btnSaveLanguage;
      ImageView btnSaveLanguage = rootView.findViewById(id);
      if (btnSaveLanguage == null) {
        break missingId;
      }
      id = R.id.btnSaveZipCode;
      ImageView btnSaveZipCode = rootView.findViewById(id);
      if (btnSaveZipCode == null) {
        break missingId;
      }
      // Lookup order follows field order, so if clContent and etZipCode are both absent, the
      // exception names clContent because it is checked first.
      id = R.id.clContent;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }
      id = R.id.clDevSettings;
      CoordinatorLayout clDevSettings = rootView.findViewById(id);
      if (clDevSettings == null) {
        break missingId;
      }
      id = R.id.etCountry;
      EditText etCountry = rootView.findViewById(id);
      if (etCountry == null) {
        break missingId;
      }
      id = R.id.etLanguage;
      EditText etLanguage = rootView.findViewById(id);
      if (etLanguage == null) {
        break missingId;
      }
      id = R.id.etZipCode;
      EditText etZipCode = rootView.findViewById(id);
      if (etZipCode == null) {
        break missingId;
      }
      id = R.id.llSupportedLanguages;
      LinearLayout llSupportedLanguages = rootView.findViewById(id);
      if (llSupportedLanguages == null) {
        break missingId;
      }
      id = R.id.tvLatitudeValue;
      TextView tvLatitudeValue = rootView.findViewById(id);
      if (tvLatitudeValue == null) {
        break missingId;
      }
      id = R.id.tvLongitudeValue;
      TextView tvLongitudeValue = rootView.findViewById(id);
      if (tvLongitudeValue == null) {
        break missingId;
      }
      // Reached only after all fifteen lookups succeed; the root cast fails with
      // ClassCastException if the inflated root is not a CoordinatorLayout.
      return new ActivitySupportedLanguagesBinding((CoordinatorLayout) rootView, binding_appbar, btnChooseOnMap, btnReset, btnResetLocation, btnSaveCountry, btnSaveLanguage, btnSaveZipCode, clContent, clDevSettings, etCountry, etLanguage, etZipCode, llSupportedLanguages, tvLatitudeValue, tvLongitudeValue);
    }
    // id still holds the last value assigned before the break, which is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
