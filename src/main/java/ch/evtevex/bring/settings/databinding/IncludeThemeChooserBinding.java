/*
 * Binds a ConstraintLayout for choosing a theme, exposing a SwitchCompat, two ImageViews and three
 * plain views as typed fields. inflate builds the layout and hands it to bind. bind checks the six
 * children one after another and either returns a fully populated binding or throws a
 * NullPointerException naming the first absent child.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class IncludeThemeChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat swAutoMode;

  @NonNull
  public final ImageView swDarkMode;

  @NonNull
  public final ImageView swLightMode;

  @NonNull
  public final View vClickableArea;

  @NonNull
  public final View vDarkMode;

  @NonNull
  public final View vLightMode;

  /**
   * The argument order must match the order in which bind passes the found views; every parameter
   * is stored unchanged.
   */
  public IncludeThemeChooserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat swAutoMode, @NonNull ImageView swDarkMode,
      @NonNull ImageView swLightMode, @NonNull View vClickableArea, @NonNull View vDarkMode,
      @NonNull View vLightMode) {
    this.rootView = rootView;
    this.swAutoMode = swAutoMode;
    this.swDarkMode = swDarkMode;
    this.swLightMode = swLightMode;
    this.vClickableArea = vClickableArea;
    this.vDarkMode = vDarkMode;
    this.vLightMode = vLightMode;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeThemeChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeThemeChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes layout parameters; the addView below
    // attaches the view, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_theme_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the six IDs, not only one made by inflate, but the root
   * itself must be a ConstraintLayout.
   */
  @NonNull
  public static IncludeThemeChooserBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup currently running, so a break leaves the failing ID in
    // it for the message below.
    int id;
    missingId: {
      id = R.id.swAutoMode;
      // The child with this ID must actually be a SwitchCompat; findViewById casts to the assigned
      // type, so a mismatch throws a ClassCastException before the null check is reached.
      SwitchCompat swAutoMode = rootView.findViewById(id);
      if (swAutoMode == null) {
        break missingId;
      }
      id = R.id.swDarkMode;
      ImageView swDarkMode = rootView.findViewById(id);
      if (swDarkMode == null) {
        break missingId;
      }
      id = R.id.swLightMode;
      ImageView swLightMode = rootView.findViewById(id);
      if (swLightMode == null) {
        break missingId;
      }
      id = R.id.vClickableArea;
      // The three lookups typed as View accept any widget class, so they fail only when the ID is
      // absent from the tree.
      View vClickableArea = rootView.findViewById(id);
      if (vClickableArea == null) {
        break missingId;
      }
      id = R.id.vDarkMode;
      View vDarkMode = rootView.findViewById(id);
      if (vDarkMode == null) {
        break missingId;
      }
      id = R.id.vLightMode;
      View vLightMode = rootView.findViewById(id);
      if (vLightMode == null) {
        break missingId;
      }
      // Reached only when all six children were found, so every field of the returned binding is
      // non-null.
      return new IncludeThemeChooserBinding((ConstraintLayout) rootView, swAutoMode, swDarkMode, swLightMode, vClickableArea, vDarkMode, vLightMode);
    }
    // Example: if only vLightMode is missing, the first five checks pass, id equals
    // R.id.vLightMode, and its resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
