package ch.evtevex.bring.base.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for an image dialog: icon, title, message, and a FrameLayout used as the progress
 * indicator.
 */
public final class BringImageDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDialogIcon;

  @NonNull
  public final FrameLayout progressIndicator;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  /**
   * Stores the five views as given and leaves the progressIndicator visibility to the caller.
   */
  public BringImageDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDialogIcon,
      @NonNull FrameLayout progressIndicator, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.ivDialogIcon = ivDialogIcon;
    this.progressIndicator = progressIndicator;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
