package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of an engagement action block under a LinearLayout root. tvText and tvTitle are
 * both TextViews, so only argument order keeps them apart.
 */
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
  public final View getRoot() {
    return rootView;
  }
}
