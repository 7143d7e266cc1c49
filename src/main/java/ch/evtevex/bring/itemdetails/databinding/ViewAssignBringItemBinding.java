package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one assignable item row under a RelativeLayout root.
 */
public final class ViewAssignBringItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView assignIconSelected;

  @NonNull
  public final ImageView ivBringItemIcon;

  @NonNull
  public final TextView tvBringItemName;

  /**
   * assignIconSelected and ivBringItemIcon are both ImageViews, so the compiler does not check
   * their order. A swap compiles silently.
   */
  public ViewAssignBringItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assignIconSelected, @NonNull ImageView ivBringItemIcon,
      @NonNull TextView tvBringItemName) {
    this.rootView = rootView;
    this.assignIconSelected = assignIconSelected;
    this.ivBringItemIcon = ivBringItemIcon;
    this.tvBringItemName = tvBringItemName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
