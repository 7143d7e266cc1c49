package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the wear screen: a FrameLayout root with one TextView and no app bar.
 */
public final class ActivityBringWearBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvInformation;

  public ActivityBringWearBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvInformation) {
    this.rootView = rootView;
    this.tvInformation = tvInformation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
