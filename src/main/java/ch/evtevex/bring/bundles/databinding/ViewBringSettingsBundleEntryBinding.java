/*
 * Binds the bundle entry layout, a LinearLayout holding a SwitchCompat and a TextView, into typed
 * fields. Both inflate variants end in bind, which looks up the switch and then the label. If
 * either is absent, bind reports the first missing view by its resource name.
 */
package ch.evtevex.bring.bundles.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

public final class ViewBringSettingsBundleEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat swActivatedState;

  @NonNull
  public final TextView tvBundleName;

  public ViewBringSettingsBundleEntryBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat swActivatedState, @NonNull TextView tvBundleName) {
    this.rootView = rootView;
    this.swActivatedState = swActivatedState;
    this.tvBundleName = tvBundleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringSettingsBundleEntryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringSettingsBundleEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching the view, so it is added to the parent at
    // most once, here. A null parent together with attachToParent true throws on addView.
    View root = inflater.inflate(R.layout.view_bring_settings_bundle_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringSettingsBundleEntryBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in order, switch first. If both views are absent, only the switch is
    // reported, because the first break leaves id holding the switch's resource id.
    missingId: {
      id = R.id.swActivatedState;
      SwitchCompat swActivatedState = rootView.findViewById(id);
      if (swActivatedState == null) {
        break missingId;
      }
      id = R.id.tvBundleName;
      TextView tvBundleName = rootView.findViewById(id);
      if (tvBundleName == null) {
        break missingId;
      }
      return new ViewBringSettingsBundleEntryBinding((LinearLayout) rootView, swActivatedState, tvBundleName);
    }
    // getResourceName turns the numeric id into a readable resource name for the message, and it
    // throws Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
