package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root here is a LinearLayout, not a card. ivIcon and tvText are fixed at construction.
 */
public final class ViewListmembersExplanationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvText;

  public ViewListmembersExplanationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvText = tvText;
  }

  /**
   * Returns the LinearLayout widened to View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
