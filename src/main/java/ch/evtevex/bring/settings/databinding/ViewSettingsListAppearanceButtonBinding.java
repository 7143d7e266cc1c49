/*
 * Binds the list style button layout: bind looks up the btnListStyle button under a FrameLayout
 * root and keeps both, and the inflate overloads feed freshly inflated views into bind.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

public final class ViewSettingsListAppearanceButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button btnListStyle;

  public ViewSettingsListAppearanceButtonBinding(@NonNull FrameLayout rootView, @NonNull Button btnListStyle) {
    this.rootView = rootView;
    this.btnListStyle = btnListStyle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsListAppearanceButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsListAppearanceButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unless attachToParent is true, parent only supplies layout params here; attaching then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_settings_list_appearance_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsListAppearanceButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the return to the error path, while id
    // still holds the ID that was not found.
    missingId: {
      id = R.id.btnListStyle;
      Button btnListStyle = rootView.findViewById(id);
      if (btnListStyle == null) {
        break missingId;
      }
      return new ViewSettingsListAppearanceButtonBinding((FrameLayout) rootView, btnListStyle);
    }
    // The message carries the full resource name of the missing ID rather than its number, so a
    // layout lacking btnListStyle is easy to spot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
