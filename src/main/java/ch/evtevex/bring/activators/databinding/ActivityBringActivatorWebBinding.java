package ch.evtevex.bring.activators.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Typed view references for one layout; all fields are final and non-null.
 */
public final class ActivityBringActivatorWebBinding implements ViewBinding {
  @NonNull
  public final Button btnActivatorPrimary;

  @NonNull
  public final ImageButton btnClose;

  /**
   * A TextView despite the btn prefix, so only TextView methods apply.
   */
  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final RelativeLayout rootView;

  public ActivityBringActivatorWebBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnActivatorPrimary, @NonNull ImageButton btnClose,
      @NonNull TextView btnSkip) {
    this.rootView = rootView;
    this.btnActivatorPrimary = btnActivatorPrimary;
    this.btnClose = btnClose;
    this.btnSkip = btnSkip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
