package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * One bottom menu entry: an icon and a label under a ConstraintLayout root, both marked non-null.
 */
public final class ViewBringBottomMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuItemIcon;

  @NonNull
  public final TextView tvMenuItemLabel;

  public ViewBringBottomMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuItemIcon, @NonNull TextView tvMenuItemLabel) {
    this.rootView = rootView;
    this.ivMenuItemIcon = ivMenuItemIcon;
    this.tvMenuItemLabel = tvMenuItemLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root typed as a plain View, as ViewBinding requires.
    return rootView;
  }
}
