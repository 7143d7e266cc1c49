/*
 * Binds a layout with an app bar, a RecyclerView rvList and a TextView tvTitle under a
 * ConstraintLayout root. It has two separate lookup paths. The one-argument inflate() inflates and
 * resolves the children itself with ViewBindings.findChildViewById, while the three-argument
 * inflate() goes through bind(), which uses findViewById. Both check the children in the same
 * order and fail the same way, so a change to one path must be mirrored in the other.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.settings.R;
import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityBringSimpleRecyclerviewWithTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  public ActivityBringSimpleRecyclerviewWithTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull RecyclerView rvList,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringSimpleRecyclerviewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload does not delegate to the three-argument one. The layout comes from this
    // module's R class, imported as ch.evtevex.bring.settings.R.
    View rootView = inflater.inflate(R.layout.activity_bring_simple_recyclerview_with_title, null, false);
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the root's children rather than the root itself. An id set on
      // the root view would therefore not be found here, although findViewById in bind() would
      // find it.
      View appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Same cast as in bind(): a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ActivityBringSimpleRecyclerviewWithTitleBinding((ConstraintLayout) rootView, binding_appbar,
          rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityBringSimpleRecyclerviewWithTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_simple_recyclerview_with_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This path reaches bind() and its findViewById lookups, not the child-only search used above.
    return bind(root);
  }

  @NonNull
  public static ActivityBringSimpleRecyclerviewWithTitleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the throw below reports the first absent view. For example,
    // when both rvList and tvTitle are missing, rvList is reported.
    int id;
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }
      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }
      return new ActivityBringSimpleRecyclerviewWithTitleBinding((ConstraintLayout) rootView, binding_appbar, rvList, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
