package ch.evtevex.bring.listchooser.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * All four views are marked non-null, so whoever constructs this binding must supply every one of
 * them.
 */
public final class ViewItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivCurrentList;

  @NonNull
  public final TextView tvListName;

  public ViewItemListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull ImageView ivCurrentList, @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCurrentList = ivCurrentList;
    this.tvListName = tvListName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
