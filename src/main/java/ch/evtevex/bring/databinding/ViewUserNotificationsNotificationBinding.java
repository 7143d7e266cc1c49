package ch.evtevex.bring.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the notification card and its icon, title and description views. Each reference is final
 * and is assigned once, in the constructor.
 */
public final class ViewUserNotificationsNotificationBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvNotificationDescription;

  @NonNull
  public final TextView tvNotificationTitle;

  public ViewUserNotificationsNotificationBinding(@NonNull CardView rootView,
      @NonNull ImageView ivNotificationIcon, @NonNull TextView tvNotificationDescription,
      @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvNotificationDescription = tvNotificationDescription;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  /**
   * Returns the card itself, widened to View as ViewBinding requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
