/*
 * Binds fragment_item_details_bottom_sheet. A done button, an inner details container, a
 * more-options icon, the details RecyclerView, the item name and an end view are found under the
 * root ConstraintLayout. bind() checks the six IDs in order and throws for the first one missing;
 * inflate() creates the tree and then delegates to bind().
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentItemDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  /**
   * A second ConstraintLayout nested inside the root, separate from rootView, which is the object
   * getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clItemDetails;

  @NonNull
  public final AppCompatImageView ivItemDetailsMore;

  @NonNull
  public final RecyclerView rvItemDetails;

  @NonNull
  public final TextView tvItemName;

  /**
   * Declared only as View, so any widget type carrying R.id.viewEnd is accepted.
   */
  @NonNull
  public final View viewEnd;

  public FragmentItemDetailsBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDone, @NonNull ConstraintLayout clItemDetails,
      @NonNull AppCompatImageView ivItemDetailsMore, @NonNull RecyclerView rvItemDetails,
      @NonNull TextView tvItemName, @NonNull View viewEnd) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.clItemDetails = clItemDetails;
    this.ivItemDetailsMore = ivItemDetailsMore;
    this.rvItemDetails = rvItemDetails;
    this.tvItemName = tvItemName;
    this.viewEnd = viewEnd;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemDetailsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps root as the inflated layout itself. With true, inflate would return
    // parent instead, and bind() would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_item_details_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemDetailsBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets one throw site serve all six lookups: a null result breaks out with
    // id set to that lookup's ID. For example, if the first three views are found but
    // rvItemDetails is missing, id is left equal to R.id.rvItemDetails.
    missingId: {
      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.clItemDetails;
      ConstraintLayout clItemDetails = rootView.findViewById(id);
      if (clItemDetails == null) {
        break missingId;
      }
      id = R.id.ivItemDetailsMore;
      AppCompatImageView ivItemDetailsMore = rootView.findViewById(id);
      if (ivItemDetailsMore == null) {
        break missingId;
      }
      id = R.id.rvItemDetails;
      RecyclerView rvItemDetails = rootView.findViewById(id);
      if (rvItemDetails == null) {
        break missingId;
      }
      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }
      id = R.id.viewEnd;
      View viewEnd = rootView.findViewById(id);
      if (viewEnd == null) {
        break missingId;
      }
      return new FragmentItemDetailsBottomSheetBinding((ConstraintLayout) rootView, btnDone, clItemDetails, ivItemDetailsMore, rvItemDetails, tvItemName, viewEnd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
