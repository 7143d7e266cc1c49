/*
 * Keeps one child of the view_stats_money_saved layout, the saved-amount text, alongside the root.
 * The one- and three-argument inflate overloads pass the root to bind, which checks just that
 * view. The two-argument inflate also demands ivConfetti, tvMoneySaved and tvMoneySavedDescription
 * before discarding them. A missing id raises a NullPointerException naming it.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewStatsMoneySavedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmountSaved;

  /**
   * Stores both views without checks; a direct caller must pass a non-null root and amount text.
   */
  public ViewStatsMoneySavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAmountSaved) {
    this.rootView = rootView;
    this.tvAmountSaved = tvAmountSaved;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStatsMoneySavedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup group) {
    View rootView = inflater.inflate(R.layout.view_stats_money_saved, group, false);
    // Holds the last id tried; after a break it names the absent view, for example tvMoneySaved
    // when that lookup returns null.
    int id;
    missingId: {
      id = R.id.ivConfetti;
      ImageView ivConfetti = ViewBindings.findChildViewById(rootView, id);
      if (ivConfetti == null) {
        break missingId;
      }

      id = R.id.tvAmountSaved;
      TextView tvAmountSaved = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSaved == null) {
        break missingId;
      }

      id = R.id.tvMoneySaved;
      TextView tvMoneySaved = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySaved == null) {
        break missingId;
      }

      id = R.id.tvMoneySavedDescription;
      TextView tvMoneySavedDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneySavedDescription == null) {
        break missingId;
      }

      // ClassCastException follows if the layout root is not a ConstraintLayout.
      return new ViewStatsMoneySavedBinding((ConstraintLayout) rootView, tvAmountSaved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsMoneySavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatsMoneySavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_money_saved, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsMoneySavedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvAmountSaved;
      TextView tvAmountSaved = rootView.findViewById(id);
      if (tvAmountSaved == null) {
        break missingId;
      }
      return new ViewStatsMoneySavedBinding((ConstraintLayout) rootView, tvAmountSaved);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
