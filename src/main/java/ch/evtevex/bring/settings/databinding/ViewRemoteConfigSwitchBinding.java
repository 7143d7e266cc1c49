/*
 * Binds view_remote_config_switch, whose root is itself a SwitchCompat and whose only bound field
 * is a SwitchCompat found under R.id.swRemoteConfig.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class ViewRemoteConfigSwitchBinding implements ViewBinding {
  @NonNull
  public final SwitchCompat rootView;

  /**
   * findViewById also checks the view it is called on, so if the root carries this id,
   * swRemoteConfig and rootView are the same object.
   */
  @NonNull
  public final SwitchCompat swRemoteConfig;

  public ViewRemoteConfigSwitchBinding(@NonNull SwitchCompat rootView,
      @NonNull SwitchCompat swRemoteConfig) {
    this.rootView = rootView;
    this.swRemoteConfig = swRemoteConfig;
  }

  @Override
  @NonNull
  public SwitchCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRemoteConfigSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRemoteConfigSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_remote_config_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRemoteConfigSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.swRemoteConfig;
      SwitchCompat swRemoteConfig = rootView.findViewById(id);
      if (swRemoteConfig == null) {
        break missingId;
      }
      // The root must be a SwitchCompat; a root of another type fails this cast.
      return new ViewRemoteConfigSwitchBinding((SwitchCompat) rootView, swRemoteConfig);
    }
    // Reached only when no view under R.id.swRemoteConfig was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
