package ch.evtevex.bring.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder of views found elsewhere. It neither inflates nor searches, so each constructor
 * argument must already be a non-null view.
 */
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
  public final View getRoot() {
    return rootView;
  }
}
