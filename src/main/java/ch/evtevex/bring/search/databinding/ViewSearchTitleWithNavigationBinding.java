package ch.evtevex.bring.search.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Title row with a navigation button. getRoot returns the ConstraintLayout, not the title or the
 * button.
 */
public final class ViewSearchTitleWithNavigationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNavigate;

  @NonNull
  public final TextView tvTitle;

  public ViewSearchTitleWithNavigationBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNavigate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnNavigate = btnNavigate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
