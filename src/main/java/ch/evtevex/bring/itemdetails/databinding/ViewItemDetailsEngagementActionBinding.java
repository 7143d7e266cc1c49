/*
 * Binds view_item_details_engagement_action, a LinearLayout with a title, body text and a link-out
 * button. inflate() creates the layout, and bind() resolves the three children in order, throwing
 * with the resource name of the first missing one.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewItemDetailsEngagementActionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btnLinkOutButton;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public ViewItemDetailsEngagementActionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLinkOutButton, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnLinkOutButton = btnLinkOutButton;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemDetailsEngagementActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsEngagementActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent is; attaching is done separately so that
    // root is the LinearLayout rather than parent.
    View root = inflater.inflate(R.layout.view_item_details_engagement_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsEngagementActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check order is button, text, then title. For example, if both text views are missing,
      // only R.id.tvText appears in the exception, because the block exits at the first null.
      id = R.id.btnLinkOutButton;
      Button btnLinkOutButton = rootView.findViewById(id);
      if (btnLinkOutButton == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      // All three children are non-null at this point; only the LinearLayout cast of rootView can
      // still fail.
      return new ViewItemDetailsEngagementActionBinding((LinearLayout) rootView, btnLinkOutButton, tvText, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
