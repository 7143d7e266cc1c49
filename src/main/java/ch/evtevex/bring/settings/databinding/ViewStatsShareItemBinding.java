package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a ConstraintLayout root and two children. The only way to build it is the constructor, so
 * the caller supplies all three views.
 */
public final class ViewStatsShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a plain TextView despite its name, so only TextView methods are available.
   */
  @NonNull
  public final TextView btnOpenTemplateUrl;

  @NonNull
  public final Button btnShare;

  public ViewStatsShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenTemplateUrl, @NonNull Button btnShare) {
    this.rootView = rootView;
    this.btnOpenTemplateUrl = btnOpenTemplateUrl;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
