/*
 * Holds typed references to a notification card's icon, description and title views, so callers
 * look each child up only once. Both inflate overloads build the view tree and pass it to bind;
 * bind checks every required child before it calls the constructor, and it can also be called
 * directly on a view inflated elsewhere.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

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

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserNotificationsNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserNotificationsNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply only layout parameters, and the
    // attach is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_user_notifications_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserNotificationsNotificationBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after a break it still holds the ID of the
    // first child that was not found.
    int id;
    missingId: {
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
      // The cast requires the layout's root element to be a CardView; any other root type fails
      // here with a ClassCastException.
      return new ViewUserNotificationsNotificationBinding((CardView) rootView, ivNotificationIcon, tvNotificationDescription, tvNotificationTitle);
    }
    // Example: if the icon is found but the description view is not, id still equals
    // R.id.tvNotificationDescription, and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
