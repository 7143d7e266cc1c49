package ch.evtevex.bring.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Has the same three views as the plain notification card, plus btSend, etNotificationMessage and
 * ivClear. Like that card, it only stores views passed in.
 */
public final class ViewUserListNotificationWithMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btSend;

  @NonNull
  public final EditText etNotificationMessage;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvNotificationDescription;

  @NonNull
  public final TextView tvNotificationTitle;

  /**
   * Two ImageViews and two TextViews share types, so only position keeps them apart. Swapping
   * ivClear and ivNotificationIcon still compiles.
   */
  public ViewUserListNotificationWithMessageBinding(@NonNull CardView rootView,
      @NonNull Button btSend, @NonNull EditText etNotificationMessage, @NonNull ImageView ivClear,
      @NonNull ImageView ivNotificationIcon, @NonNull TextView tvNotificationDescription,
      @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.btSend = btSend;
    this.etNotificationMessage = etNotificationMessage;
    this.ivClear = ivClear;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvNotificationDescription = tvNotificationDescription;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
