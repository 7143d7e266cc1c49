package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only its LinearLayout root. Callers reach any child views through that root.
 */
public final class ViewUserProfileSignupBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ViewUserProfileSignupBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
