package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * One theme card: an image, a selection group and an overlay.
 */
public final class ViewCreatelistListThemeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivTheme;

  /**
   * This is a ConstraintLayout Group, so setting its visibility affects every view it references
   * at once.
   */
  @NonNull
  public final Group listSelected;

  @NonNull
  public final View overlay;

  public ViewCreatelistListThemeBinding(@NonNull CardView rootView, @NonNull ImageView ivTheme,
      @NonNull Group listSelected, @NonNull View overlay) {
    this.rootView = rootView;
    this.ivTheme = ivTheme;
    this.listSelected = listSelected;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
