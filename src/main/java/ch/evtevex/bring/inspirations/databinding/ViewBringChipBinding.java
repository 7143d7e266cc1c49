/*
 * View binding for the chip layout, whose root is a single TextView. inflate creates the layout
 * and bind resolves tvChipFilter, throwing with the resource name when the lookup fails.
 */
package ch.evtevex.bring.inspirations.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringChipBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvChipFilter;

  public ViewBringChipBinding(@NonNull TextView rootView, @NonNull TextView tvChipFilter) {
    this.rootView = rootView;
    this.tvChipFilter = tvChipFilter;
  }

  @Override
  @NonNull
  public final TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringChipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_chip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringChipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvChipFilter;
      TextView tvChipFilter = rootView.findViewById(id);
      if (tvChipFilter == null) {
        break missingId;
      }
      return new ViewBringChipBinding((TextView) rootView, tvChipFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
