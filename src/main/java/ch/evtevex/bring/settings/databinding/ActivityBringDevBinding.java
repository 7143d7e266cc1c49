package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Holds the dev screen's views. rootView and clDevSettings are both CoordinatorLayouts and are
 * kept as separate fields, and getRoot() returns only rootView.
 */
public final class ActivityBringDevBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnAppCountDecrease;

  @NonNull
  public final Button btnAppCountIncrease;

  @NonNull
  public final CoordinatorLayout clDevSettings;

  @NonNull
  public final ConstraintLayout clSettings;

  @NonNull
  public final LinearLayout devButtonContainer;

  @NonNull
  public final EditText etAppCount;

  @NonNull
  public final SwitchMaterial swA2lBoundingBoxEnabled;

  @NonNull
  public final SwitchMaterial swBrochureClickAreaDebuggingEnabled;

  /**
   * Several parameters share a type (two Buttons, two CoordinatorLayouts, two SwitchMaterials), so
   * swapping arguments compiles silently and misbinds them.
   */
  public ActivityBringDevBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnAppCountDecrease,
      @NonNull Button btnAppCountIncrease, @NonNull CoordinatorLayout clDevSettings,
      @NonNull ConstraintLayout clSettings, @NonNull LinearLayout devButtonContainer,
      @NonNull EditText etAppCount, @NonNull SwitchMaterial swA2lBoundingBoxEnabled,
      @NonNull SwitchMaterial swBrochureClickAreaDebuggingEnabled) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAppCountDecrease = btnAppCountDecrease;
    this.btnAppCountIncrease = btnAppCountIncrease;
    this.clDevSettings = clDevSettings;
    this.clSettings = clSettings;
    this.devButtonContainer = devButtonContainer;
    this.etAppCount = etAppCount;
    this.swA2lBoundingBoxEnabled = swA2lBoundingBoxEnabled;
    this.swBrochureClickAreaDebuggingEnabled = swBrochureClickAreaDebuggingEnabled;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
