/*
 * Binds the primary button layout, whose root is itself a Button, and exposes a second Button
 * reference found by ID on that root.
 */
package ch.evtevex.bring.bundles.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringBundlePrimaryButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button btnActivatorPrimary;

  public ViewBringBundlePrimaryButtonBinding(@NonNull Button rootView,
      @NonNull Button btnActivatorPrimary) {
    this.rootView = rootView;
    this.btnActivatorPrimary = btnActivatorPrimary;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringBundlePrimaryButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringBundlePrimaryButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_bundle_primary_button, parent, false);
    // Attaching is optional and requires a non-null parent when requested.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringBundlePrimaryButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A Button is not a ViewGroup, so findViewById can only match the root itself; whenever bind
      // succeeds, btnActivatorPrimary and rootView refer to the same view.
      id = R.id.btnActivatorPrimary;
      Button btnActivatorPrimary = rootView.findViewById(id);
      if (btnActivatorPrimary == null) {
        break missingId;
      }
      return new ViewBringBundlePrimaryButtonBinding((Button) rootView, btnActivatorPrimary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
