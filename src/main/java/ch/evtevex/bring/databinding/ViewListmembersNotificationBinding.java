/*
 * Holds the notification row layout with its icon and two text views. Inflate creates the tree and
 * passes it to bind. Bind looks each child up by id in a fixed order and either returns the holder
 * or throws, naming the first missing id.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

/**
 * One notification row of the list members screen: icon, title and description.
 */
public final class ViewListmembersNotificationBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView ivNotificationIcon;

  @NonNull
  public final TextView tvNotificationDescription;

  @NonNull
  public final TextView tvNotificationTitle;

  public ViewListmembersNotificationBinding(@NonNull View rootView, @NonNull ImageView ivNotificationIcon, @NonNull TextView tvNotificationDescription, @NonNull TextView tvNotificationTitle) {
    this.rootView = rootView;
    this.ivNotificationIcon = ivNotificationIcon;
    this.tvNotificationDescription = tvNotificationDescription;
    this.tvNotificationTitle = tvNotificationTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListmembersNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListmembersNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is false here even when true was requested. The root is added to parent by
    // hand just below, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.view_listmembers_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListmembersNotificationBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup and breaks out of this labeled block on null, leaving id
    // on the missing view. For example, a layout without tvNotificationTitle passes the first two
    // lookups and reports that id.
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
      return new ViewListmembersNotificationBinding(rootView, ivNotificationIcon, tvNotificationDescription, tvNotificationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
