/*
 * Exposes the single ImageView btnPreviousYear of the view_stats_previous_year_button layout. Both
 * inflate overloads end in bind, which finds that view with findViewById. If the view is absent,
 * bind throws a NullPointerException naming its id.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewStatsPreviousYearButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPreviousYear;

  /**
   * Stores the root and image without checks; a direct caller must pass both non-null.
   */
  public ViewStatsPreviousYearButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPreviousYear) {
    this.rootView = rootView;
    this.btnPreviousYear = btnPreviousYear;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsPreviousYearButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent, no attaching: the root is inflated without parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsPreviousYearButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_previous_year_button, parent, false);
    // addView runs on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsPreviousYearButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnPreviousYear;
      ImageView btnPreviousYear = rootView.findViewById(id);
      if (btnPreviousYear == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewStatsPreviousYearButtonBinding((ConstraintLayout) rootView, btnPreviousYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
