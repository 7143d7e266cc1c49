/*
 * Inflates the user-notifications screen layout and collects its share button, empty-state
 * container and member list into one holder, so callers reach them through fields instead of
 * repeated lookups. Both inflate overloads end in bind, which checks that each required child
 * exists and that the root is a CoordinatorLayout.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityBringUserNotificationsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button btShareList;

  @NonNull
  public final LinearLayout llEmptyView;

  @NonNull
  public final RecyclerView rvMembers;

  public ActivityBringUserNotificationsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btShareList, @NonNull LinearLayout llEmptyView,
      @NonNull RecyclerView rvMembers) {
    this.rootView = rootView;
    this.btShareList = btShareList;
    this.llEmptyView = llEmptyView;
    this.rvMembers = rvMembers;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringUserNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringUserNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false makes the inflater return the new layout root rather than the parent, while a
    // non-null parent still supplies matching layout parameters; attaching is done separately
    // below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bring_user_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringUserNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in a fixed order, and the first miss breaks out with id still holding
    // that child's id; for example, if btShareList is found but llEmptyView is not, the error
    // names llEmptyView and rvMembers is never searched.
    missingId: {
      id = R.id.btShareList;
      Button btShareList = rootView.findViewById(id);
      if (btShareList == null) {
        break missingId;
      }
      id = R.id.llEmptyView;
      LinearLayout llEmptyView = rootView.findViewById(id);
      if (llEmptyView == null) {
        break missingId;
      }
      id = R.id.rvMembers;
      RecyclerView rvMembers = rootView.findViewById(id);
      if (rvMembers == null) {
        break missingId;
      }
      // The cast requires the given view to be a CoordinatorLayout itself; any other root type
      // throws ClassCastException even when all three children are present.
      return new ActivityBringUserNotificationsBinding((CoordinatorLayout) rootView, btShareList, llEmptyView, rvMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
