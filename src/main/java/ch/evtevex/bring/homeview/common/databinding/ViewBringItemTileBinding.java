/*
 * Binds the view_bring_item_tile layout, a ConstraintLayout-rooted item tile, in the same way as
 * the list-row binding but with its own set of ten required children, including the two calculator
 * text views and the badges barrier. Only inflate(inflater, parent) verifies those children and
 * throws NullPointerException naming the first absent one; inflate(inflater), inflate(inflater,
 * parent, attachToParent) and bind skip the check and only cast the root. The binding retains just
 * the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.views.BringItemBadgesView;

public final class ViewBringItemTileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewBringItemTileBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringItemTileBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    // Inflated without attaching; parent, possibly null, only informs the inflater's layout
    // parameters.
    View rootView = inflater.inflate(R.layout.view_bring_item_tile, parent, false);
    // Every required child view must be present; otherwise the first missing ID is reported.
    int id;
    // Checks run in the order written and stop at the first null lookup; for example, if
    // tvBringItemNameCalculator is the only missing child, the first five lookups succeed, id
    // becomes its resource ID, and the block exits to the throw.
    missingId: {
      Barrier brBadges = ViewBindings.findChildViewById(rootView, R.id.brBadges);
      if (brBadges == null) {
        id = R.id.brBadges;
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

      TextView tvBringItemName = ViewBindings.findChildViewById(rootView, R.id.tvBringItemName);
      if (tvBringItemName == null) {
        id = R.id.tvBringItemName;
        break missingId;
      }

      TextView tvBringItemNameCalculator = ViewBindings.findChildViewById(rootView, R.id.tvBringItemNameCalculator);
      if (tvBringItemNameCalculator == null) {
        id = R.id.tvBringItemNameCalculator;
        break missingId;
      }

      TextView tvBringItemSpecification = ViewBindings.findChildViewById(rootView, R.id.tvBringItemSpecification);
      if (tvBringItemSpecification == null) {
        id = R.id.tvBringItemSpecification;
        break missingId;
      }

      TextView tvBringItemSpecificationCalculator = ViewBindings.findChildViewById(rootView, R.id.tvBringItemSpecificationCalculator);
      if (tvBringItemSpecificationCalculator == null) {
        id = R.id.tvBringItemSpecificationCalculator;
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

      return new ViewBringItemTileBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, in the package:type/entry
    // form that getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBringItemTileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the tile's children are not verified.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringItemTileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_item_tile, parent, false);
    if (attachToParent) {
      // Adding happens after unattached inflation; a null parent with attachToParent true throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringItemTileBinding bind(@NonNull View rootView) {
    // Wraps any View by casting; the children are not looked up.
    return new ViewBringItemTileBinding((ConstraintLayout) rootView);
  }
}
