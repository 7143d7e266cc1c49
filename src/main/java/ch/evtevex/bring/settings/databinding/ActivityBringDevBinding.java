/*
 * Exposes the developer-settings layout as a set of final view references: the app bar binding,
 * two app-count buttons and the etAppCount field, two nested layouts, a button container and two
 * switches. Creation always goes from inflate() to bind(). bind() finds each child by id in
 * declaration order and returns a binding only when all nine are present; otherwise it throws,
 * naming the first absent id. Nothing is cached, so each call builds a new binding around the
 * views it finds.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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

public final class ActivityBringDevBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnAppCountDecrease;

  @NonNull
  public final Button btnAppCountIncrease;

  /**
   * A second CoordinatorLayout inside the root, separate from rootView, which is also a
   * CoordinatorLayout.
   */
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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringDevBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the result is an unattached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringDevBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_dev, parent, false);
    // The root is added only when attachToParent is true, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringDevBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in a fixed sequence: appbar, the two count buttons, clDevSettings, clSettings,
      // devButtonContainer, etAppCount, then the two switches. The first missing view decides the
      // error message.
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The included app bar is bound before the remaining lookups, so a failure inside that
      // binding surfaces before any later id is checked.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnAppCountDecrease;
      Button btnAppCountDecrease = rootView.findViewById(id);
      if (btnAppCountDecrease == null) {
        break missingId;
      }
      id = R.id.btnAppCountIncrease;
      Button btnAppCountIncrease = rootView.findViewById(id);
      if (btnAppCountIncrease == null) {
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
      id = R.id.devButtonContainer;
      LinearLayout devButtonContainer = rootView.findViewById(id);
      if (devButtonContainer == null) {
        break missingId;
      }
      id = R.id.etAppCount;
      EditText etAppCount = rootView.findViewById(id);
      if (etAppCount == null) {
        break missingId;
      }
      id = R.id.swA2lBoundingBoxEnabled;
      SwitchMaterial swA2lBoundingBoxEnabled = rootView.findViewById(id);
      if (swA2lBoundingBoxEnabled == null) {
        break missingId;
      }
      id = R.id.swBrochureClickAreaDebuggingEnabled;
      SwitchMaterial swBrochureClickAreaDebuggingEnabled = rootView.findViewById(id);
      if (swBrochureClickAreaDebuggingEnabled == null) {
        break missingId;
      }
      // Casting rootView to CoordinatorLayout relies on the layout's root type, so any view passed
      // to bind() from elsewhere must have that type.
      return new ActivityBringDevBinding((CoordinatorLayout) rootView, binding_appbar, btnAppCountDecrease, btnAppCountIncrease, clDevSettings, clSettings, devButtonContainer, etAppCount, swA2lBoundingBoxEnabled, swBrochureClickAreaDebuggingEnabled);
    }
    // This line is reached only when the block is left by break, with id set to the missing view's
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
