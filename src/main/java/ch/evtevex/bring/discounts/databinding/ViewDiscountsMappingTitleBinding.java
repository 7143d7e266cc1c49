/*
 * Gives typed access to view_discounts_mapping_title: a ConstraintLayout root with a list name
 * TextView and a matching discounts title TextView. bind requires both and reports the first
 * missing one.
 */
package ch.evtevex.bring.discounts.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewDiscountsMappingTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvMatchingDiscountsTitle;

  public ViewDiscountsMappingTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvListName, @NonNull TextView tvMatchingDiscountsTitle) {
    this.rootView = rootView;
    this.tvListName = tvListName;
    this.tvMatchingDiscountsTitle = tvMatchingDiscountsTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDiscountsMappingTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDiscountsMappingTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attaching in the inflater keeps the returned view the layout root; attaching below needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_discounts_mapping_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDiscountsMappingTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id; tvListName is checked first, so it is the one reported when
    // both are missing.
    missingId: {
      id = R.id.tvListName;
      TextView tvListName = rootView.findViewById(id);
      if (tvListName == null) {
        break missingId;
      }
      id = R.id.tvMatchingDiscountsTitle;
      TextView tvMatchingDiscountsTitle = rootView.findViewById(id);
      if (tvMatchingDiscountsTitle == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ViewDiscountsMappingTitleBinding((ConstraintLayout) rootView, tvListName, tvMatchingDiscountsTitle);
    }
    // Reached only by a break; the message gives the resource name of the stored id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
