package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the item-details bottom sheet. rootView and clItemDetails are two distinct
 * ConstraintLayout fields, and getRoot returns rootView.
 */
public final class FragmentItemDetailsBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ConstraintLayout clItemDetails;

  @NonNull
  public final AppCompatImageView ivItemDetailsMore;

  @NonNull
  public final RecyclerView rvItemDetails;

  @NonNull
  public final TextView tvItemName;

  @NonNull
  public final View viewEnd;

  /**
   * btnDone and tvItemName are both TextViews, so swapping those arguments compiles but binds the
   * wrong views. The same holds for rootView and clItemDetails.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
