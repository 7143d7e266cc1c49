/*
 * Binds activity_theme_chooser, whose ConstraintLayout root holds an app bar binding, a
 * LinearLayoutCompat and three option views that share one binding type. bind wraps each option
 * view in its own ViewThemeSelectionOptionBinding, so the three option fields are separate
 * instances over views found under three distinct ids. Callers inflate the layout, optionally
 * attach it, and then bind it.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityThemeChooserBinding implements ViewBinding {
  /**
   * The root is a ConstraintLayout, and getRoot is declared to return that type, so callers get it
   * without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final LinearLayoutCompat llTheme;

  /**
   * viewDark, viewLight and viewSystem all use ViewThemeSelectionOptionBinding; which one is which
   * depends only on the id each was found under.
   */
  @NonNull
  public final ViewThemeSelectionOptionBinding viewDark;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewLight;

  @NonNull
  public final ViewThemeSelectionOptionBinding viewSystem;

  public ActivityThemeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull LinearLayoutCompat llTheme, @NonNull ViewThemeSelectionOptionBinding viewDark,
      @NonNull ViewThemeSelectionOptionBinding viewLight,
      @NonNull ViewThemeSelectionOptionBinding viewSystem) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.llTheme = llTheme;
    this.viewDark = viewDark;
    this.viewLight = viewLight;
    this.viewSystem = viewSystem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThemeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThemeChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given, even though attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.activity_theme_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThemeChooserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.llTheme;
      LinearLayoutCompat llTheme = rootView.findViewById(id);
      if (llTheme == null) {
        break missingId;
      }
      // Each option view is checked for null before its binding is created, so
      // ViewThemeSelectionOptionBinding.bind never receives null from here.
      id = R.id.viewDark;
      View viewDark = rootView.findViewById(id);
      if (viewDark == null) {
        break missingId;
      }
      // The dark option's binding is created before viewLight is looked up; if viewLight is
      // missing, this object is discarded when the exception is thrown.
      ViewThemeSelectionOptionBinding binding_viewDark = ViewThemeSelectionOptionBinding.bind(viewDark);
      id = R.id.viewLight;
      View viewLight = rootView.findViewById(id);
      if (viewLight == null) {
        break missingId;
      }
      ViewThemeSelectionOptionBinding binding_viewLight = ViewThemeSelectionOptionBinding.bind(viewLight);
      id = R.id.viewSystem;
      View viewSystem = rootView.findViewById(id);
      if (viewSystem == null) {
        break missingId;
      }
      ViewThemeSelectionOptionBinding binding_viewSystem = ViewThemeSelectionOptionBinding.bind(viewSystem);
      // Argument order is appbar, llTheme, dark, light, system, matching the constructor
      // parameters.
      return new ActivityThemeChooserBinding((ConstraintLayout) rootView, binding_appbar, llTheme, binding_viewDark, binding_viewLight, binding_viewSystem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
