/*
 * Binds view_stats_trees_saved, a ConstraintLayout holding the tree-count and tree-description
 * text views. Lookup happens either in the two-argument inflate, through
 * ViewBindings.findChildViewById without attaching, or in bind after the other inflate overloads.
 * Both paths check tvNumberOfTrees before tvTreesDescription and throw a NullPointerException
 * naming the first absent id.
 */
package ch.evtevex.bring.settings.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewStatsTreesSavedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvNumberOfTrees;

  @NonNull
  public final TextView tvTreesDescription;

  public ViewStatsTreesSavedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvNumberOfTrees, @NonNull TextView tvTreesDescription) {
    this.rootView = rootView;
    this.tvNumberOfTrees = tvNumberOfTrees;
    this.tvTreesDescription = tvTreesDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root whose layout parameters come from parent when one is given; a null
   * parent is accepted.
   */
  @NonNull
  public static ViewStatsTreesSavedBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.view_stats_trees_saved, parent, false);
    // Leaves the block at the first missing child so its id can be reported.
    int id;
    missingId: {
      id = R.id.tvNumberOfTrees;
      TextView tvNumberOfTrees = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfTrees == null) {
        break missingId;
      }

      id = R.id.tvTreesDescription;
      TextView tvTreesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTreesDescription == null) {
        break missingId;
      }

      return new ViewStatsTreesSavedBinding((ConstraintLayout) rootView, tvNumberOfTrees,
          tvTreesDescription);
    }
    // If both children are missing, only tvNumberOfTrees is reported, because the first failing
    // check breaks out before the second runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewStatsTreesSavedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument overload arrives here with null and false, giving a root with no parent and
   * no parent-derived layout parameters. True with a null parent throws a NullPointerException at
   * addView.
   */
  @NonNull
  public static ViewStatsTreesSavedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stats_trees_saved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStatsTreesSavedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNumberOfTrees;
      TextView tvNumberOfTrees = rootView.findViewById(id);
      if (tvNumberOfTrees == null) {
        break missingId;
      }
      id = R.id.tvTreesDescription;
      TextView tvTreesDescription = rootView.findViewById(id);
      if (tvTreesDescription == null) {
        break missingId;
      }
      // The ConstraintLayout cast makes any other root type throw a ClassCastException, even after
      // both children are found.
      return new ViewStatsTreesSavedBinding((ConstraintLayout) rootView, tvNumberOfTrees, tvTreesDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
