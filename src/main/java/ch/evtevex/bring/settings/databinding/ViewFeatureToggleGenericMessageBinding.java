/*
 * Binds view_feature_toggle_generic_message, a ConstraintLayout with two TextViews. It offers
 * three inflate overloads. The two-argument one inflates and finds the children itself through
 * ViewBindings.findChildViewById, while the others go through bind, which uses findViewById.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewFeatureToggleGenericMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final TextView tvTitle;

  public ViewFeatureToggleGenericMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * In the two-argument form, parent only supplies layout params and the root is never attached;
   * this overload returns the binding directly instead of calling bind.
   */
  @NonNull
  public static ViewFeatureToggleGenericMessageBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_feature_toggle_generic_message, parent, false);
    int id;
    missingId: {
      id = R.id.tvMsg;
      // findChildViewById searches the root's children, not the root itself, so a root that
      // carries tvMsg's id would not match here, though it would in bind.
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewFeatureToggleGenericMessageBinding((ConstraintLayout) rootView, tvMsg,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Delegates to the three-argument form with no parent and attach false, so the lookups go
   * through bind.
   */
  @NonNull
  public static ViewFeatureToggleGenericMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeatureToggleGenericMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_feature_toggle_generic_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeatureToggleGenericMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tvMsg is checked before tvTitle; with both absent the message names tvMsg.
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ViewFeatureToggleGenericMessageBinding((ConstraintLayout) rootView, tvMsg, tvTitle);
    }
    // Same failure path as the two-argument inflate: the resource name of the failing id is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
