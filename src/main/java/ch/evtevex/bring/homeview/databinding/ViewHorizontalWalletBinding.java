/*
 * Binds the horizontal wallet layout, whose root is itself a RecyclerView holding a nested
 * RecyclerView child. inflate creates the layout and delegates to bind, which also serves views
 * inflated elsewhere and fails fast if the child is absent.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewHorizontalWalletBinding implements ViewBinding {
  /**
   * The root field and getRoot are typed as RecyclerView, matching the cast done in bind.
   */
  public final RecyclerView rootView;

  public final RecyclerView rvHorizontalRecyclerView;

  public ViewHorizontalWalletBinding(RecyclerView rootView,
      RecyclerView rvHorizontalRecyclerView) {
    this.rootView = rootView;
    this.rvHorizontalRecyclerView = rvHorizontalRecyclerView;
  }

  @Override
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHorizontalWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHorizontalWalletBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_horizontal_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHorizontalWalletBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findViewById searches the root view and its descendants, so the child must carry this ID
      // somewhere under the root.
      id = R.id.rvHorizontalRecyclerView;
      RecyclerView rvHorizontalRecyclerView = rootView.findViewById(id);
      if (rvHorizontalRecyclerView == null) {
        break missingId;
      }
      return new ViewHorizontalWalletBinding((RecyclerView) rootView, rvHorizontalRecyclerView);
    }
    // Reached only after the lookup failed; the resource name of that ID is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
