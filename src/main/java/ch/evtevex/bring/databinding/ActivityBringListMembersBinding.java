/*
 * Holds the inflated list members layout and its one required child, the RecyclerView rvMembers.
 * Inflate builds the layout and hands it to bind, which looks up the child by id and either builds
 * the holder or throws if it is absent.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

/**
 * Views of the list members screen: the member and notification cells are shown in rvMembers.
 */
public final class ActivityBringListMembersBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvMembers;

  public ActivityBringListMembersBinding(@NonNull View rootView, @NonNull RecyclerView rvMembers) {
    this.rootView = rootView;
    this.rvMembers = rvMembers;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringListMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringListMembersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToParent false gives the root the parent's layout params without
    // adding it to the parent.
    View root = inflater.inflate(R.layout.activity_bring_list_members, parent, false);
    // The root is added only when asked. If attachToParent is true and parent is null, the addView
    // call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringListMembersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvMembers;
      RecyclerView rvMembers = rootView.findViewById(id);
      if (rvMembers == null) {
        break missingId;
      }
      return new ActivityBringListMembersBinding(rootView, rvMembers);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
