/*
 * Holds the root ConstraintLayout of view_stats_share_item plus its btnOpenTemplateUrl text view
 * and btnShare button. Both inflate overloads end in bind, which requires both ids in that order
 * and throws a NullPointerException naming the first one absent.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewStatsShareItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOpenTemplateUrl;

  @NonNull
  public final Button btnShare;

  public ViewStatsShareItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnOpenTemplateUrl, @NonNull Button btnShare) {
    this.rootView = rootView;
    this.btnOpenTemplateUrl = btnOpenTemplateUrl;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root parent's layout parameters while still
    // returning the root itself, which bind needs; the addView below does any attaching.
    View root = inflater.inflate(R.layout.view_stats_share_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsShareItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnOpenTemplateUrl;
      TextView btnOpenTemplateUrl = rootView.findViewById(id);
      if (btnOpenTemplateUrl == null) {
        break missingId;
      }
      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }
      // Because of the cast, a layout whose root is not a ConstraintLayout fails here with a
      // ClassCastException even when both children exist.
      return new ViewStatsShareItemBinding((ConstraintLayout) rootView, btnOpenTemplateUrl, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
