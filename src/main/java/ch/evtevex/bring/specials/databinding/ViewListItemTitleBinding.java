package ch.evtevex.bring.specials.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Rooted in a LinearLayout, with the title and attribution exposed as separate text views.
 */
public final class ViewListItemTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvAttribution;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvAttribution and tvTitle share a type, so the order in which callers pass them decides which
   * text appears where.
   */
  public ViewListItemTitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAttribution, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvAttribution = tvAttribution;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
