/*
 * Wraps the view_list_promoted_template layout, whose root is a RecyclerView, together with the
 * RecyclerView found under the rvHorizontalRecyclerView id. inflate inflates detached, attaches
 * only when asked, and calls bind. bind throws NullPointerException naming that id if the lookup
 * finds nothing.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ViewListPromotedTemplateBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView rvHorizontalRecyclerView;

  public ViewListPromotedTemplateBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView rvHorizontalRecyclerView) {
    this.rootView = rootView;
    this.rvHorizontalRecyclerView = rvHorizontalRecyclerView;
  }

  @Override
  @NonNull
  public final RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListPromotedTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListPromotedTemplateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_promoted_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListPromotedTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHorizontalRecyclerView;
      // findViewById checks the root itself before its descendants, so if the root carries this
      // id, both fields refer to the same RecyclerView.
      RecyclerView rvHorizontalRecyclerView = rootView.findViewById(id);
      if (rvHorizontalRecyclerView == null) {
        break missingId;
      }
      // The root is cast to RecyclerView only after the lookup succeeds; another root type throws
      // ClassCastException.
      return new ViewListPromotedTemplateBinding((RecyclerView) rootView, rvHorizontalRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
