package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the CardView root. This binding holds no child view.
 */
public final class ViewUserRecommandAFriendActivatorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ViewUserRecommandAFriendActivatorBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
