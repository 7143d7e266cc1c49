/*
 * Binds the horizontal list-activators layout: a LinearLayout root that holds one RecyclerView.
 * inflate creates the tree and passes the root to bind, which resolves the RecyclerView by id and
 * throws if it is absent, so the returned binding never holds a null child.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewListchooserListActivatorsHorizontalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListActivators;

  public ViewListchooserListActivatorsHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListActivators) {
    this.rootView = rootView;
    this.rvListActivators = rvListActivators;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListchooserListActivatorsHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListchooserListActivatorsHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_listchooser_list_activators_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListchooserListActivatorsHorizontalBinding bind(@NonNull View rootView) {
    int id;
    // A missing RecyclerView breaks out of this block, leaving its id in id for the error message.
    missingId: {
      id = R.id.rvListActivators;
      RecyclerView rvListActivators = rootView.findViewById(id);
      if (rvListActivators == null) {
        break missingId;
      }
      return new ViewListchooserListActivatorsHorizontalBinding((LinearLayout) rootView, rvListActivators);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
