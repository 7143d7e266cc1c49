package ch.evtevex.bring.bundles.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the row's root, its activation switch and its name label. The NonNull annotations are not
 * checked at runtime here.
 */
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
  public View getRoot() {
    return rootView;
  }
}
