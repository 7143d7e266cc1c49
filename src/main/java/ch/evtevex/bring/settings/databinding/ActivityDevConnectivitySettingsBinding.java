package ch.evtevex.bring.settings.databinding;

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

/**
 * Binding for the connectivity dev screen. Seven fields are SwitchMaterial, so only the
 * constructor order decides which toggle each field refers to.
 */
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
    // Two CoordinatorLayouts arrive here: rootView is the one getRoot() returns, and clDevSettings
    // is kept separately.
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
  public final View getRoot() {
    return rootView;
  }
}
