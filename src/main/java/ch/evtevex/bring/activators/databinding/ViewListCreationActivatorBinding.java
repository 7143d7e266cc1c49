/*
 * Holds typed references to one theme card of the view_list_creation_activator layout: its
 * ConstraintLayout root, create button, image, description and name. Unlike the other bindings
 * here, the root field and the constructor are private, so instances come only from inflate or
 * bind, and lookups go through ViewBindings.findChildViewById. The clTheme field is the root
 * itself, not a separate child view.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ch.evtevex.bring.R;

public final class ViewListCreationActivatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTheme;

  @NonNull
  public final Button btnThemeCreate;

  @NonNull
  public final ImageView ivThemeImage;

  @NonNull
  public final TextView tvThemeDescription;

  @NonNull
  public final TextView tvThemeName;

  /**
   * Private, so instances are only built through bind, which passes a non-null value for every
   * field.
   */
  private ViewListCreationActivatorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTheme, @NonNull Button btnThemeCreate, @NonNull ImageView ivThemeImage, @NonNull TextView tvThemeDescription, @NonNull TextView tvThemeName) {
    this.rootView = rootView;
    this.clTheme = clTheme;
    this.btnThemeCreate = btnThemeCreate;
    this.ivThemeImage = ivThemeImage;
    this.tvThemeDescription = tvThemeDescription;
    this.tvThemeName = tvThemeName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListCreationActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCreationActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent when one is given, and attaching is done by hand only
    // when asked; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_list_creation_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCreationActivatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.btnThemeCreate;
      // findChildViewById searches the root's children, not the root itself, and returns null when
      // the root is not a ViewGroup, which then surfaces as a missing btnThemeCreate. clTheme
      // needs no lookup because it is the root.
      Button btnThemeCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnThemeCreate == null) {
        break missingId;
      }

      id = R.id.ivThemeImage;
      ImageView ivThemeImage = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeImage == null) {
        break missingId;
      }

      id = R.id.tvThemeDescription;
      TextView tvThemeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeDescription == null) {
        break missingId;
      }

      id = R.id.tvThemeName;
      TextView tvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeName == null) {
        break missingId;
      }

      // rootView is passed twice, so getRoot() and clTheme return the same ConstraintLayout; a
      // root of another type throws ClassCastException here.
      return new ViewListCreationActivatorBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, btnThemeCreate, ivThemeImage, tvThemeDescription, tvThemeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
