/*
 * Gives typed access to the root of the list chooser activity layout, which has no child views
 * looked up here, so binding only casts the inflated root.
 */
package ch.evtevex.bring.listchooser.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringListChooserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityBringListChooserBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringListChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringListChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it, while attaching is done by
    // hand so that the returned root is the inflated view itself rather than the parent. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bring_list_chooser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringListChooserBinding bind(@NonNull View rootView) {
    // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
    return new ActivityBringListChooserBinding((ConstraintLayout) rootView);
  }
}
