/*
 * Binds view_activator_section, a ConstraintLayout root with an image, an action text, a subtitle
 * and a title. Both inflate overloads end in bind(). bind() resolves the four children in that
 * order and either builds the binding or throws a NullPointerException naming the first missing
 * id.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewActivatorSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivator;

  /**
   * A TextView here; the more-visible variant binds the same id as a Button.
   */
  @NonNull
  public final TextView tvActivatorButton;

  @NonNull
  public final TextView tvActivatorSubtitle;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewActivatorSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivator, @NonNull TextView tvActivatorButton,
      @NonNull TextView tvActivatorSubtitle, @NonNull TextView tvActivatorTitle) {
    this.rootView = rootView;
    this.ivActivator = ivActivator;
    this.tvActivatorButton = tvActivatorButton;
    this.tvActivatorSubtitle = tvActivatorSubtitle;
    this.tvActivatorTitle = tvActivatorTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActivatorSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root's layout params stay unset until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivatorSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; attachToRoot is false so the root itself is returned
    // and attached below when requested.
    View root = inflater.inflate(R.layout.view_activator_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivatorSectionBinding bind(@NonNull View rootView) {
    int id;
    // Each check breaks out with id still set to the view just searched for.
    missingId: {
      id = R.id.ivActivator;
      ImageView ivActivator = rootView.findViewById(id);
      if (ivActivator == null) {
        break missingId;
      }
      id = R.id.tvActivatorButton;
      // Any TextView subclass, Button included, satisfies this lookup, since the field only
      // requires TextView.
      TextView tvActivatorButton = rootView.findViewById(id);
      if (tvActivatorButton == null) {
        break missingId;
      }
      id = R.id.tvActivatorSubtitle;
      TextView tvActivatorSubtitle = rootView.findViewById(id);
      if (tvActivatorSubtitle == null) {
        break missingId;
      }
      id = R.id.tvActivatorTitle;
      TextView tvActivatorTitle = rootView.findViewById(id);
      if (tvActivatorTitle == null) {
        break missingId;
      }
      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new ViewActivatorSectionBinding((ConstraintLayout) rootView, ivActivator, tvActivatorButton, tvActivatorSubtitle, tvActivatorTitle);
    }
    // Resource names keep the error readable, ending in id/ plus the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
