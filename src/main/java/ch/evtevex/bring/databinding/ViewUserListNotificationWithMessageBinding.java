/*
 * Inflates a notification card that adds a message field, a send button and a clear icon to the
 * usual icon, title and description, and binds all six children plus the CardView root. Creation
 * runs inflate and then bind, which looks up each child in declaration order and stops at the
 * first one missing. Because every field is final and bind checks each one for null, later code
 * can use them without null checks.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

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
   * The constructor does no checking of its own; only bind verifies that the views exist, so
   * building a holder directly skips those guarantees.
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
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserListNotificationWithMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserListNotificationWithMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the layout parameters here; attaching happens in the
    // next step, so bind receives the inflated card rather than the parent.
    View root = inflater.inflate(R.layout.view_user_list_notification_with_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserListNotificationWithMessageBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run in order: btSend, etNotificationMessage, ivClear, ivNotificationIcon,
    // tvNotificationDescription, tvNotificationTitle. If ivClear is absent, id is left at
    // R.id.ivClear, the last three lookups are skipped and the message names ivClear.
    missingId: {
      id = R.id.btSend;
      Button btSend = rootView.findViewById(id);
      if (btSend == null) {
        break missingId;
      }
      id = R.id.etNotificationMessage;
      EditText etNotificationMessage = rootView.findViewById(id);
      if (etNotificationMessage == null) {
        break missingId;
      }
      id = R.id.ivClear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }
      id = R.id.ivNotificationIcon;
      ImageView ivNotificationIcon = rootView.findViewById(id);
      if (ivNotificationIcon == null) {
        break missingId;
      }
      id = R.id.tvNotificationDescription;
      TextView tvNotificationDescription = rootView.findViewById(id);
      if (tvNotificationDescription == null) {
        break missingId;
      }
      id = R.id.tvNotificationTitle;
      TextView tvNotificationTitle = rootView.findViewById(id);
      if (tvNotificationTitle == null) {
        break missingId;
      }
      // Reached only after all six lookups succeed; the root must itself be a CardView or the cast
      // throws ClassCastException.
      return new ViewUserListNotificationWithMessageBinding((CardView) rootView, btSend, etNotificationMessage, ivClear, ivNotificationIcon, tvNotificationDescription, tvNotificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
