/*
 * Binds the matching discount title layout: a LinearLayout root holding a title TextView and a
 * NestedRecyclerView for the discount list. Two paths build it. The two-argument inflate inflates
 * and resolves the children itself with ViewBindings.findChildViewById. The three-argument inflate
 * goes through bind, which uses rootView.findViewById. Both paths require rvDiscountsList and
 * tvTitle and throw a NullPointerException naming whichever is missing first.
 */
package ch.evtevex.bring.discounts.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;
import ch.evtevex.bring.base.recyclerview.NestedRecyclerView;

public final class ViewMatchingDiscountTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NestedRecyclerView rvDiscountsList;

    @NonNull
    public final TextView tvTitle;

    public ViewMatchingDiscountTitleBinding(@NonNull LinearLayout rootView,
            @NonNull NestedRecyclerView rvDiscountsList, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.rvDiscountsList = rvDiscountsList;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Never attaches the view to parent; parent only feeds layout params. inflate(inflater) does
     * not reach this overload: it resolves to the three-argument form and so to bind.
     */
    @NonNull
    public static ViewMatchingDiscountTitleBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent) {
        View root = inflater.inflate(R.layout.view_matching_discount_title, parent, false);
        // id starts at the first required view so that a missing list reports rvDiscountsList; it
        // moves to tvTitle only after the list is found.
        int id = R.id.rvDiscountsList;
        NestedRecyclerView rvDiscountsList = ViewBindings.findChildViewById(root, R.id.rvDiscountsList);
        if (rvDiscountsList != null) {
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(root, R.id.tvTitle);
            if (tvTitle != null) {
                return new ViewMatchingDiscountTitleBinding((LinearLayout) root, rvDiscountsList, tvTitle);
            }
        }
        // Reached when either lookup fails; id names the first missing view, for example tvTitle
        // when only the title is absent.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  @NonNull
  public static ViewMatchingDiscountTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMatchingDiscountTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; attaching is done by addView below, and only on request.
    View root = inflater.inflate(R.layout.view_matching_discount_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMatchingDiscountTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvDiscountsList;
      // Unlike findChildViewById in the two-argument inflate, findViewById also tests rootView
      // itself against the id before searching its descendants.
      NestedRecyclerView rvDiscountsList = rootView.findViewById(id);
      if (rvDiscountsList == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ViewMatchingDiscountTitleBinding((LinearLayout) rootView, rvDiscountsList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
