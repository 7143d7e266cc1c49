package ch.evtevex.bring.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a warning card whose action is a Button and whose message is tvText. The references never
 * change after construction.
 */
public final class ViewUserNotoficationsWarningMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final TextView tvText;

  public ViewUserNotoficationsWarningMessageBinding(@NonNull CardView rootView,
      @NonNull Button btnAction, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.tvText = tvText;
  }

  /**
   * Returns the CardView as a View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
