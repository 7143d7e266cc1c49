package ch.evtevex.bring.activators.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewGdprPrimaryButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  @NonNull
  public final Button btnGdpr;

  /**
   * The layout root is itself a Button, so getRoot returns a clickable view, not a container.
   */
  public ViewGdprPrimaryButtonBinding(@NonNull Button rootView, @NonNull Button btnGdpr) {
    this.rootView = rootView;
    this.btnGdpr = btnGdpr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
