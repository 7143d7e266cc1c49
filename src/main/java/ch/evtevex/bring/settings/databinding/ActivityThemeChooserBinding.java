package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * The root is a ConstraintLayout here, not a CoordinatorLayout as in the sibling bindings.
 */
public final class ActivityThemeChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final LinearLayoutCompat llTheme;

  /**
   * viewDark, viewLight and viewSystem share one binding type. Each option exposes the same fields
   * and differs only by which instance is used.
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
  public View getRoot() {
    return rootView;
  }
}
