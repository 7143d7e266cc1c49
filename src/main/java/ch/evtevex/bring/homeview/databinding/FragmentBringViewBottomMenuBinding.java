/*
 * Wraps the fragment_bring_view_bottom_menu layout, a ConstraintLayout root with one required
 * RecyclerView. inflate() creates the tree and passes its root to bind(). bind() returns the
 * binding when rvBottomMenu is present and otherwise throws, naming that id.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentBringViewBottomMenuBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvBottomMenu;

  public FragmentBringViewBottomMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvBottomMenu) {
    this.rootView = rootView;
    this.rvBottomMenu = rvBottomMenu;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBringViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the root's layout params are left unset until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBringViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back even when a parent is given; the
    // parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_bring_view_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBringViewBottomMenuBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the only way to reach the error path is a missing
    // rvBottomMenu.
    missingId: {
      id = R.id.rvBottomMenu;
      RecyclerView rvBottomMenu = rootView.findViewById(id);
      if (rvBottomMenu == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new FragmentBringViewBottomMenuBinding((ConstraintLayout) rootView, rvBottomMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
