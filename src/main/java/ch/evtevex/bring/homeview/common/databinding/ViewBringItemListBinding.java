/*
 * Binds the view_bring_item_list layout, whose root is a ConstraintLayout, for an item row. The
 * two-argument inflate inflates the layout unattached and confirms that ten named children exist,
 * failing on the first one absent; the other inflate overloads and bind only cast the root and do
 * no such check. Only the root is kept: the children found during the check are not stored, so
 * callers reach them through the root.
 */
package ch.evtevex.bring.homeview.common.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringItemBadgesView;

public final class ViewBringItemListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewBringItemListBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringItemListBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Passing parent with attachToRoot false lets the inflater use parent for layout parameters
    // without adding the view; parent may be null.
    View rootView = inflater.inflate(R.layout.view_bring_item_list, parent, false);
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Labeled block: each failed lookup records its resource ID and breaks out, skipping the
    // return, so only the first missing child in this order is reported, e.g. with btnMoreDetails
    // and vScrimLayer both missing, the message names btnMoreDetails.
    missingId: {
      Barrier brDetails = ViewBindings.findChildViewById(rootView, R.id.brDetails);
      if (brDetails == null) {
        id = R.id.brDetails;
        break missingId;
      }

      ImageView btnMoreDetails = ViewBindings.findChildViewById(rootView, R.id.btnMoreDetails);
      if (btnMoreDetails == null) {
        id = R.id.btnMoreDetails;
        break missingId;
      }

      ImageView ivAdIndicator = ViewBindings.findChildViewById(rootView, R.id.ivAdIndicator);
      if (ivAdIndicator == null) {
        id = R.id.ivAdIndicator;
        break missingId;
      }

      ImageView ivBringItemIcon = ViewBindings.findChildViewById(rootView, R.id.ivBringItemIcon);
      if (ivBringItemIcon == null) {
        id = R.id.ivBringItemIcon;
        break missingId;
      }

      ImageView ivRecentlySelectionStatus = ViewBindings.findChildViewById(rootView, R.id.ivRecentlySelectionStatus);
      if (ivRecentlySelectionStatus == null) {
        id = R.id.ivRecentlySelectionStatus;
        break missingId;
      }

      Space sBottomAnchorForNameAndSpecChain = ViewBindings.findChildViewById(rootView, R.id.sBottomAnchorForNameAndSpecChain);
      if (sBottomAnchorForNameAndSpecChain == null) {
        id = R.id.sBottomAnchorForNameAndSpecChain;
        break missingId;
      }

      TextView tvBringItemName = ViewBindings.findChildViewById(rootView, R.id.tvBringItemName);
      if (tvBringItemName == null) {
        id = R.id.tvBringItemName;
        break missingId;
      }

      TextView tvBringItemSpecification = ViewBindings.findChildViewById(rootView, R.id.tvBringItemSpecification);
      if (tvBringItemSpecification == null) {
        id = R.id.tvBringItemSpecification;
        break missingId;
      }

      BringItemBadgesView vBadgeView = ViewBindings.findChildViewById(rootView, R.id.vBadgeView);
      if (vBadgeView == null) {
        id = R.id.vBadgeView;
        break missingId;
      }

      ImageView vScrimLayer = ViewBindings.findChildViewById(rootView, R.id.vScrimLayer);
      if (vScrimLayer == null) {
        id = R.id.vScrimLayer;
        break missingId;
      }

      return new ViewBringItemListBinding((ConstraintLayout) rootView);
    }
    // Resolves the numeric ID to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBringItemListBinding inflate(@NonNull LayoutInflater inflater) {
    // Resolves to the three-argument overload with no parent, so the child check is not made.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringItemListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_item_list, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringItemListBinding bind(@NonNull View rootView) {
    return new ViewBringItemListBinding((ConstraintLayout) rootView);
  }
}
