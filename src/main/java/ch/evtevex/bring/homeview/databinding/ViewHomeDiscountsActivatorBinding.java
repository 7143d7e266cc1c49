/*
 * Keeps typed references to the discounts activator layout's root ConstraintLayout and its two
 * text views. Both inflate overloads build the layout and pass it to bind, which finds each
 * required child by ID and returns a binding only when all are present.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeDiscountsActivatorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView tvActivatorTitle;

  public final TextView tvDiscountsCount;

  public ViewHomeDiscountsActivatorBinding(ConstraintLayout rootView,
      TextView tvActivatorTitle, TextView tvDiscountsCount) {
    this.rootView = rootView;
    this.tvActivatorTitle = tvActivatorTitle;
    this.tvDiscountsCount = tvDiscountsCount;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeDiscountsActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeDiscountsActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching
    // happens by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_home_discounts_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeDiscountsActivatorBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last ID tried, so a break out of this block lets the exception below name the
    // first missing view.
    missingId: {
      id = R.id.tvActivatorTitle;
      TextView tvActivatorTitle = rootView.findViewById(id);
      if (tvActivatorTitle == null) {
        break missingId;
      }
      id = R.id.tvDiscountsCount;
      TextView tvDiscountsCount = rootView.findViewById(id);
      if (tvDiscountsCount == null) {
        break missingId;
      }
      // The root is cast unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ViewHomeDiscountsActivatorBinding((ConstraintLayout) rootView, tvActivatorTitle, tvDiscountsCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
