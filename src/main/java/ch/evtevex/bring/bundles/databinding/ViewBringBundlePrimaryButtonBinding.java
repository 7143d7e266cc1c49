package ch.evtevex.bring.bundles.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringBundlePrimaryButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button btnActivatorPrimary;

  /**
   * The root is itself a Button, kept in rootView apart from btnActivatorPrimary; getRoot returns
   * rootView.
   */
  public ViewBringBundlePrimaryButtonBinding(@NonNull Button rootView,
      @NonNull Button btnActivatorPrimary) {
    this.rootView = rootView;
    this.btnActivatorPrimary = btnActivatorPrimary;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
