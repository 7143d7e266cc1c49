package ch.evtevex.bring.base.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an action group item with an icon, text and description inside a
 * ConstraintLayout.
 */
public final class ViewActionGroupItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenIcon;

  @NonNull
  public final TextView tvMenuDescription;

  @NonNull
  public final TextView tvMenuText;

  /**
   * Stores the four views as given; the icon and text contents are set by the caller.
   */
  public ViewActionGroupItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenIcon, @NonNull TextView tvMenuDescription,
      @NonNull TextView tvMenuText) {
    this.rootView = rootView;
    this.ivMenIcon = ivMenIcon;
    this.tvMenuDescription = tvMenuDescription;
    this.tvMenuText = tvMenuText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
