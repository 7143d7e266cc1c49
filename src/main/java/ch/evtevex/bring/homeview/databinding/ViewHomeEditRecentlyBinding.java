/*
 * Binds the edit-recently layout, a ConstraintLayout root holding a cancel button and a remove
 * button, to typed fields. inflate builds the tree and passes its root to bind, which looks up
 * both buttons by id and throws if either is missing.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewHomeEditRecentlyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRecentlyCancel;

  @NonNull
  public final Button btnRecentlyRemove;

  public ViewHomeEditRecentlyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRecentlyCancel, @NonNull Button btnRecentlyRemove) {
    this.rootView = rootView;
    this.btnRecentlyCancel = btnRecentlyCancel;
    this.btnRecentlyRemove = btnRecentlyRemove;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeEditRecentlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeEditRecentlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; it is added to only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_edit_recently, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeEditRecentlyBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel first, then remove; id tracks the current one, so the exception names
    // whichever was missing first.
    missingId: {
      id = R.id.btnRecentlyCancel;
      Button btnRecentlyCancel = rootView.findViewById(id);
      if (btnRecentlyCancel == null) {
        break missingId;
      }
      id = R.id.btnRecentlyRemove;
      Button btnRecentlyRemove = rootView.findViewById(id);
      if (btnRecentlyRemove == null) {
        break missingId;
      }
      return new ViewHomeEditRecentlyBinding((ConstraintLayout) rootView, btnRecentlyCancel, btnRecentlyRemove);
    }
    // The id is turned into its resource name so the message is readable rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
