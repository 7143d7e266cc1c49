/*
 * Binds view_activator_more_visible_section: a ConstraintLayout root with an image, a button, and
 * title and subtitle texts. inflate() produces the tree and passes its root to bind(). bind()
 * requires all four children, checks them image, button, subtitle, title, and throws naming the
 * first absent id.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewActivatorMoreVisibleSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivActivator;

  /**
   * Here the action control is a Button, while ViewActivatorSectionBinding binds the same id as a
   * TextView, so the two layouts are bound with different types.
   */
  @NonNull
  public final Button tvActivatorButton;

  @NonNull
  public final TextView tvActivatorSubtitle;

  @NonNull
  public final TextView tvActivatorTitle;

  public ViewActivatorMoreVisibleSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivActivator, @NonNull Button tvActivatorButton,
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
  public static ViewActivatorMoreVisibleSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActivatorMoreVisibleSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root so bind() searches the right
    // tree.
    View root = inflater.inflate(R.layout.view_activator_more_visible_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActivatorMoreVisibleSectionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, which is what lets the error path name the missing
    // view.
    missingId: {
      id = R.id.ivActivator;
      ImageView ivActivator = rootView.findViewById(id);
      if (ivActivator == null) {
        break missingId;
      }
      id = R.id.tvActivatorButton;
      // The field is typed as Button, so a plain TextView under this id would fail the implicit
      // cast on this assignment.
      Button tvActivatorButton = rootView.findViewById(id);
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
      // The root must be a ConstraintLayout; the constructor takes the children in field order.
      return new ViewActivatorMoreVisibleSectionBinding((ConstraintLayout) rootView, ivActivator, tvActivatorButton, tvActivatorSubtitle, tvActivatorTitle);
    }
    // The exception message carries the resource name of whichever child was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
