/*
 * Binds view_home_collapsible_section: a ConstraintLayout root with a menu button image, a
 * ComposeView, an expand image, and attribution and title texts. Two routes build it. The
 * two-argument inflate() inflates and resolves the children itself through
 * ViewBindings.findChildViewById. The other inflate overloads go through bind(), which uses
 * rootView.findViewById. Both routes require all five children, check them in the same order, and
 * throw a NullPointerException naming the first missing id.
 */
package ch.evtevex.bring.homeview.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewHomeCollapsibleSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMoreMenu;

  /**
   * A ComposeView hosts Jetpack Compose content inside this view hierarchy; the binding only
   * locates it and does not set its content.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivExpandImage;

  @NonNull
  public final TextView tvAttribution;

  @NonNull
  public final TextView tvTitle;

  public ViewHomeCollapsibleSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnMoreMenu, @NonNull ComposeView composeView,
      @NonNull ImageView ivExpandImage, @NonNull TextView tvAttribution, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMoreMenu = btnMoreMenu;
    this.composeView = composeView;
    this.ivExpandImage = ivExpandImage;
    this.tvAttribution = tvAttribution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload never attaches anything to the parent; the inflated view stays detached, and the
   * parent only shapes its layout params.
   */
  @NonNull
  public static ViewHomeCollapsibleSectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot false returns the layout root itself, which is the view the lookups below
    // search.
    View rootView = inflater.inflate(R.layout.view_home_collapsible_section, parent, false);
    // A missing child breaks out with its id for the error message.
    int id;
    missingId: {
      // Order is menu button, compose view, expand image, attribution, title, the same order
      // bind() uses.
      id = R.id.btnMoreMenu;
      ImageView btnMoreMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreMenu == null) {
        break missingId;
      }

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.ivExpandImage;
      ImageView ivExpandImage = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandImage == null) {
        break missingId;
      }

      id = R.id.tvAttribution;
      TextView tvAttribution = ViewBindings.findChildViewById(rootView, id);
      if (tvAttribution == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Same cast and argument order as the constructor call in bind(); a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new ViewHomeCollapsibleSectionBinding((ConstraintLayout) rootView, btnMoreMenu,
          composeView, ivExpandImage, tvAttribution, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewHomeCollapsibleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing three arguments selects the attaching overload below, not the two-argument one
    // above, so this path ends in bind() and its findViewById lookups.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeCollapsibleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the layout root is what gets bound; the optional attach is done by
    // hand afterwards.
    View root = inflater.inflate(R.layout.view_home_collapsible_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeCollapsibleSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a failed check leaves id on the missing view for the
      // message.
      id = R.id.btnMoreMenu;
      ImageView btnMoreMenu = rootView.findViewById(id);
      if (btnMoreMenu == null) {
        break missingId;
      }
      id = R.id.composeView;
      ComposeView composeView = rootView.findViewById(id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.ivExpandImage;
      ImageView ivExpandImage = rootView.findViewById(id);
      if (ivExpandImage == null) {
        break missingId;
      }
      id = R.id.tvAttribution;
      TextView tvAttribution = rootView.findViewById(id);
      if (tvAttribution == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; the children are passed in field order.
      return new ViewHomeCollapsibleSectionBinding((ConstraintLayout) rootView, btnMoreMenu, composeView, ivExpandImage, tvAttribution, tvTitle);
    }
    // The exception message carries the resource name of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
