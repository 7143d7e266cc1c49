/*
 * Wraps the developer connectivity-settings layout: an app bar binding, a send-log button, two
 * nested layouts, a constraint Group and seven switches. bind() requires fifteen children, found
 * by id in a fixed order. Three of them, button, layout and spinner, must be present for binding
 * to succeed but are passed to a constructor that stores no field for them. inflate() always
 * inflates unattached and funnels into bind(), which throws on the first missing id.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ActivityDevConnectivitySettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnSendLogFile;

  @NonNull
  public final CoordinatorLayout clDevSettings;

  @NonNull
  public final ConstraintLayout clSettings;

  /**
   * endpointsConfig is a ConstraintLayout Group, a non-drawing helper that applies visibility to
   * the views it references rather than containing them.
   */
  @NonNull
  public final Group endpointsConfig;

  @NonNull
  public final SwitchMaterial swDelayRequests;

  @NonNull
  public final SwitchMaterial swDisableLogging;

  @NonNull
  public final SwitchMaterial swDropRequests;

  @NonNull
  public final SwitchMaterial swEnableFileLogging;

  @NonNull
  public final SwitchMaterial swHttpCacheEnabled;

  @NonNull
  public final SwitchMaterial swHttpPicassoDebuggingEnabled;

  @NonNull
  public final SwitchMaterial swRecordRequests;

  /**
   * The constructor takes sixteen arguments but keeps thirteen. button, layout and spinner are
   * accepted but not assigned, so code that needs them has to find them again through rootView.
   */
  public ActivityDevConnectivitySettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button button,
      @NonNull Button btnSendLogFile, @NonNull CoordinatorLayout clDevSettings,
      @NonNull ConstraintLayout clSettings, @NonNull Group endpointsConfig,
      @NonNull LinearLayout layout, @NonNull Spinner spinner,
      @NonNull SwitchMaterial swDelayRequests, @NonNull SwitchMaterial swDisableLogging,
      @NonNull SwitchMaterial swDropRequests, @NonNull SwitchMaterial swEnableFileLogging,
      @NonNull SwitchMaterial swHttpCacheEnabled,
      @NonNull SwitchMaterial swHttpPicassoDebuggingEnabled,
      @NonNull SwitchMaterial swRecordRequests) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSendLogFile = btnSendLogFile;
    this.clDevSettings = clDevSettings;
    this.clSettings = clSettings;
    this.endpointsConfig = endpointsConfig;
    this.swDelayRequests = swDelayRequests;
    this.swDisableLogging = swDisableLogging;
    this.swDropRequests = swDropRequests;
    this.swEnableFileLogging = swEnableFileLogging;
    this.swHttpCacheEnabled = swHttpCacheEnabled;
    this.swHttpPicassoDebuggingEnabled = swHttpPicassoDebuggingEnabled;
    this.swRecordRequests = swRecordRequests;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDevConnectivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDevConnectivitySettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dev_connectivity_settings, parent, false);
    if (attachToParent) {
      // Adding happens only here and only if requested; a null parent with attachToParent true
      // fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDevConnectivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order is appbar, button, btnSendLogFile, clDevSettings, clSettings,
      // endpointsConfig, layout, spinner, then the seven switches. id holds the current one, so
      // the error names the first gap.
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      // Although button is not kept in a field, a layout without this id still makes bind() throw.
      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }
      id = R.id.btnSendLogFile;
      Button btnSendLogFile = rootView.findViewById(id);
      if (btnSendLogFile == null) {
        break missingId;
      }
      id = R.id.clDevSettings;
      CoordinatorLayout clDevSettings = rootView.findViewById(id);
      if (clDevSettings == null) {
        break missingId;
      }
      id = R.id.clSettings;
      ConstraintLayout clSettings = rootView.findViewById(id);
      if (clSettings == null) {
        break missingId;
      }
      id = R.id.endpointsConfig;
      // The Group is found like any other view, by its own id; the views it references are not
      // checked here.
      Group endpointsConfig = rootView.findViewById(id);
      if (endpointsConfig == null) {
        break missingId;
      }
      id = R.id.layout;
      LinearLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }
      // Like button and layout, spinner only decides whether binding succeeds: its reference is
      // passed on and not stored.
      id = R.id.spinner;
      Spinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }
      id = R.id.swDelayRequests;
      SwitchMaterial swDelayRequests = rootView.findViewById(id);
      if (swDelayRequests == null) {
        break missingId;
      }
      id = R.id.swDisableLogging;
      SwitchMaterial swDisableLogging = rootView.findViewById(id);
      if (swDisableLogging == null) {
        break missingId;
      }
      id = R.id.swDropRequests;
      SwitchMaterial swDropRequests = rootView.findViewById(id);
      if (swDropRequests == null) {
        break missingId;
      }
      id = R.id.swEnableFileLogging;
      SwitchMaterial swEnableFileLogging = rootView.findViewById(id);
      if (swEnableFileLogging == null) {
        break missingId;
      }
      id = R.id.swHttpCacheEnabled;
      SwitchMaterial swHttpCacheEnabled = rootView.findViewById(id);
      if (swHttpCacheEnabled == null) {
        break missingId;
      }
      id = R.id.swHttpPicassoDebuggingEnabled;
      SwitchMaterial swHttpPicassoDebuggingEnabled = rootView.findViewById(id);
      if (swHttpPicassoDebuggingEnabled == null) {
        break missingId;
      }
      id = R.id.swRecordRequests;
      SwitchMaterial swRecordRequests = rootView.findViewById(id);
      if (swRecordRequests == null) {
        break missingId;
      }
      // The root must be a CoordinatorLayout, or this cast throws ClassCastException after all
      // lookups have already succeeded.
      return new ActivityDevConnectivitySettingsBinding((CoordinatorLayout) rootView, binding_appbar, button, btnSendLogFile, clDevSettings, clSettings, endpointsConfig, layout, spinner, swDelayRequests, swDisableLogging, swDropRequests, swEnableFileLogging, swHttpCacheEnabled, swHttpPicassoDebuggingEnabled, swRecordRequests);
    }
    // This line is reached only through break, so id is a view id that findViewById did not find.
    // The exception type is NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
