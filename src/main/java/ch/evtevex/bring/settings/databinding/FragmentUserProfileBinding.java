/*
 * Binds fragment_user_profile: a CoordinatorLayout root with a RecyclerView and a Toolbar. Callers
 * inflate the layout or bind an existing tree, and bind fails with a NullPointerException naming
 * any child it cannot find.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class FragmentUserProfileBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView rvUserProfile;

  @NonNull
  public final Toolbar toolbar;

  public FragmentUserProfileBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView rvUserProfile, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rvUserProfile = rvUserProfile;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent; a fragment that has a container can pass it through the three-argument form
    // to get layout params from it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false and a parent given, the root is sized for that parent but left for
    // the caller to add.
    View root = inflater.inflate(R.layout.fragment_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rvUserProfile is checked before toolbar, so when both are absent the message names
      // rvUserProfile.
      id = R.id.rvUserProfile;
      RecyclerView rvUserProfile = rootView.findViewById(id);
      if (rvUserProfile == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // A root of any type other than CoordinatorLayout fails this cast.
      return new FragmentUserProfileBinding((CoordinatorLayout) rootView, rvUserProfile, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
