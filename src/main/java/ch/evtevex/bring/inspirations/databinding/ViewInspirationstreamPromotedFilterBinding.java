/*
 * View binding for a promoted filter item: a ConstraintLayout root holding a rounded filter image
 * and a text label. inflate creates the layout and hands it to bind, which resolves both children
 * and throws NullPointerException naming the missing id if either is absent.
 */
package ch.evtevex.bring.inspirations.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewInspirationstreamPromotedFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivFilter;

  @NonNull
  public final TextView tvPromotedFilter;

  public ViewInspirationstreamPromotedFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivFilter, @NonNull TextView tvPromotedFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
    this.tvPromotedFilter = tvPromotedFilter;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInspirationstreamPromotedFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewInspirationstreamPromotedFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_inspirationstream_promoted_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewInspirationstreamPromotedFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivFilter;
      RoundedImageView ivFilter = rootView.findViewById(id);
      if (ivFilter == null) {
        break missingId;
      }
      id = R.id.tvPromotedFilter;
      TextView tvPromotedFilter = rootView.findViewById(id);
      if (tvPromotedFilter == null) {
        break missingId;
      }
      return new ViewInspirationstreamPromotedFilterBinding((ConstraintLayout) rootView, ivFilter, tvPromotedFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
