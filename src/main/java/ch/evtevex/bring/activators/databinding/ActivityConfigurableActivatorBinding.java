/*
 * Holds typed references to the message container, content frame and background image of the
 * activity_configurable_activator layout, whose root is a ConstraintLayout. The inflate overloads
 * delegate to bind, which resolves each id in a fixed order and stops with a NullPointerException
 * naming the first id not found. A binding is only constructed once all three lookups succeed, so
 * a partly found set of views never yields one.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.FitWidthAtBottomImageView;

public final class ActivityConfigurableActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout clConfigurableMessage;

  @NonNull
  public final FrameLayout flConfigurableContainer;

  @NonNull
  public final FitWidthAtBottomImageView ivBackgroundImage;

  @NonNull
  public final ConstraintLayout rootView;

  public ActivityConfigurableActivatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clConfigurableMessage,
      @NonNull FrameLayout flConfigurableContainer,
      @NonNull FitWidthAtBottomImageView ivBackgroundImage) {
    this.rootView = rootView;
    this.clConfigurableMessage = clConfigurableMessage;
    this.flConfigurableContainer = flConfigurableContainer;
    this.ivBackgroundImage = ivBackgroundImage;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigurableActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigurableActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against the parent for LayoutParams but never attaches inside inflate; attaching is
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_configurable_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigurableActivatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clConfigurableMessage;
      ConstraintLayout clConfigurableMessage = rootView.findViewById(id);
      if (clConfigurableMessage == null) {
        break missingId;
      }
      id = R.id.flConfigurableContainer;
      FrameLayout flConfigurableContainer = rootView.findViewById(id);
      if (flConfigurableContainer == null) {
        break missingId;
      }
      id = R.id.ivBackgroundImage;
      // The image is looked up with the custom FitWidthAtBottomImageView type from the base views
      // package, so the layout must declare that class, or a subclass, for this id; otherwise the
      // assignment throws ClassCastException.
      FitWidthAtBottomImageView ivBackgroundImage = rootView.findViewById(id);
      if (ivBackgroundImage == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all lookups pass, so a missing id is
      // reported before a wrong root type is.
      return new ActivityConfigurableActivatorBinding((ConstraintLayout) rootView, clConfigurableMessage, flConfigurableContainer, ivBackgroundImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
