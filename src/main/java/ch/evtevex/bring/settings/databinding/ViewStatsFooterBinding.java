/*
 * Exposes the share button and the greetings and title texts of the view_stats_footer layout as
 * typed fields, so callers skip repeated id lookups. The one- and three-argument inflate overloads
 * hand the new root to bind. The two-argument inflate searches the tree itself and also demands
 * views it then drops. Each path stops at the first absent id and throws a NullPointerException
 * naming it, so a binding from these factories has every field set.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewStatsFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final TextView tvGreetings;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the views unchecked; a direct caller must pass non-null views in this order: root,
   * share button, greetings text, title text.
   */
  public ViewStatsFooterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare,
      @NonNull TextView tvGreetings, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.tvGreetings = tvGreetings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsFooterBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    View rootView = inflater.inflate(R.layout.view_stats_footer, group, false);
    // Keeps the last id tried, so after a break it names the missing view; with tvGreetings
    // absent, the message ends in that id's full package:id/tvGreetings resource name.
    int id;
    missingId: {
      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ivConfetti;
      ImageView ivConfetti = ViewBindings.findChildViewById(rootView, id);
      if (ivConfetti == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvGreetings;
      TextView tvGreetings = ViewBindings.findChildViewById(rootView, id);
      if (tvGreetings == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ViewStatsFooterBinding((ConstraintLayout) rootView, btnShare, tvGreetings, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_footer, parent, false);
    if (attachToParent) {
      // Attaching is a separate addView after inflating, so parent must be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnShare;
      Button btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.tvGreetings;
      TextView tvGreetings = rootView.findViewById(id);
      if (tvGreetings == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ViewStatsFooterBinding((ConstraintLayout) rootView, btnShare, tvGreetings, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
