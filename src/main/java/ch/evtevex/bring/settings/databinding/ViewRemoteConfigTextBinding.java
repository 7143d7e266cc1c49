/*
 * Binds view_remote_config_text, a TextInputLayout root with one TextInputLayout field found under
 * R.id.tlRemoteConfig.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

public final class ViewRemoteConfigTextBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  /**
   * Because findViewById includes the view it is called on, this field and rootView are one object
   * when the root carries R.id.tlRemoteConfig.
   */
  @NonNull
  public final TextInputLayout tlRemoteConfig;

  public ViewRemoteConfigTextBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout tlRemoteConfig) {
    this.rootView = rootView;
    this.tlRemoteConfig = tlRemoteConfig;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoteConfigTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoteConfigTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // A given parent only shapes the layout params here; it gets the root through addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_remote_config_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoteConfigTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tlRemoteConfig;
      TextInputLayout tlRemoteConfig = rootView.findViewById(id);
      if (tlRemoteConfig == null) {
        break missingId;
      }
      // Any root other than a TextInputLayout fails this cast.
      return new ViewRemoteConfigTextBinding((TextInputLayout) rootView, tlRemoteConfig);
    }
    // The message ends with the id's resource name, in the package:type/entry form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
