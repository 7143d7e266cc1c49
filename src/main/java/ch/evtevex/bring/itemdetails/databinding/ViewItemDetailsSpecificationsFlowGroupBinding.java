/*
 * Wraps the specifications flow-group layout, whose only referenced view is its RecyclerView root.
 * The two-argument inflate never attaches and builds the binding directly. The three-argument
 * inflate can attach and goes through bind, which only casts the root, since there are no children
 * to look up and so no missing-ID error.
 */
package ch.evtevex.bring.itemdetails.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.R;

public final class ViewItemDetailsSpecificationsFlowGroupBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootView;

    public ViewItemDetailsSpecificationsFlowGroupBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ViewItemDetailsSpecificationsFlowGroupBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.view_item_details_specifications_flow_group, viewGroup, false);
        // bind would cast a null root without complaint, so this path checks it explicitly and
        // fails with a NullPointerException.
        if (root == null)
            throw new NullPointerException("rootView");
        return new ViewItemDetailsSpecificationsFlowGroupBinding((RecyclerView) root);
    }

  @NonNull
  public static ViewItemDetailsSpecificationsFlowGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Three arguments select the overload that goes through bind, not the two-argument one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsSpecificationsFlowGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_item_details_specifications_flow_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsSpecificationsFlowGroupBinding bind(@NonNull View rootView) {
    // A root that is not a RecyclerView fails here with a ClassCastException.
    return new ViewItemDetailsSpecificationsFlowGroupBinding((RecyclerView) rootView);
  }
}
