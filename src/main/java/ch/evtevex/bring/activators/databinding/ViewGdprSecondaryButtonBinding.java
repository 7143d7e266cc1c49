/*
 * Binds a layout with a FrameLayout root that wraps a TextView used as a secondary button. bind
 * checks that the single required view exists. The inflate overloads inflate the layout
 * unattached, optionally add it to the parent, and then pass it to bind.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;

public final class ViewGdprSecondaryButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView btnGdprSecondary;

  public ViewGdprSecondaryButtonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnGdprSecondary) {
    this.rootView = rootView;
    this.btnGdprSecondary = btnGdprSecondary;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGdprSecondaryButtonBinding bind(@NonNull View rootView) {
    // With only one lookup, the ID is used directly instead of tracking the last tried ID. A null
    // result means the layout lacks this view, and the exception names its resource.
    TextView btnGdprSecondary = rootView.findViewById(R.id.btnGdprSecondary);
    if (btnGdprSecondary == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnGdprSecondary);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout, or the cast throws ClassCastException.
    return new ViewGdprSecondaryButtonBinding((FrameLayout) rootView, btnGdprSecondary);
  }

  @NonNull
  public static ViewGdprSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGdprSecondaryButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here returns the FrameLayout root for bind. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_gdpr_secondary_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
