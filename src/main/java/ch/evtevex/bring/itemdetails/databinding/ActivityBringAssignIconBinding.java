/*
 * Binds the activity_bring_assign_icon layout: the item icon, name label, search field, result
 * RecyclerView and toolbar are located under a CoordinatorLayout root and exposed as final fields.
 * Both inflate() overloads end in bind(), so views obtained through them pass the same ID checks;
 * calling the public constructor directly skips those checks.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

public final class ActivityBringAssignIconBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivBringItemIcon;

  @NonNull
  public final RecyclerView selectItemRecyclerView;

  /**
   * Typed as the app's BringEditText, so the view with this ID must be that class or a subclass,
   * or the assignment in bind() fails.
   */
  @NonNull
  public final BringEditText selectItemSearch;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBringItemName;

  public ActivityBringAssignIconBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivBringItemIcon, @NonNull RecyclerView selectItemRecyclerView,
      @NonNull BringEditText selectItemSearch, @NonNull Toolbar toolbar,
      @NonNull TextView tvBringItemName) {
    this.rootView = rootView;
    this.ivBringItemIcon = ivBringItemIcon;
    this.selectItemRecyclerView = selectItemRecyclerView;
    this.selectItemSearch = selectItemSearch;
    this.toolbar = toolbar;
    this.tvBringItemName = tvBringItemName;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringAssignIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout params declared on the XML root are not applied, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringAssignIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching, so root stays the layout's own view for bind().
    View root = inflater.inflate(R.layout.activity_bring_assign_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringAssignIconBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null ends the block with id still holding that
    // view's ID. Only the earliest missing view is reported, even if several are absent.
    missingId: {
      id = R.id.ivBringItemIcon;
      ImageView ivBringItemIcon = rootView.findViewById(id);
      if (ivBringItemIcon == null) {
        break missingId;
      }
      id = R.id.selectItemRecyclerView;
      RecyclerView selectItemRecyclerView = rootView.findViewById(id);
      if (selectItemRecyclerView == null) {
        break missingId;
      }
      id = R.id.selectItemSearch;
      BringEditText selectItemSearch = rootView.findViewById(id);
      if (selectItemSearch == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvBringItemName;
      TextView tvBringItemName = rootView.findViewById(id);
      if (tvBringItemName == null) {
        break missingId;
      }
      return new ActivityBringAssignIconBinding((CoordinatorLayout) rootView, ivBringItemIcon, selectItemRecyclerView, selectItemSearch, toolbar, tvBringItemName);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
