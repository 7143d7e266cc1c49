/*
 * Binds a pantry section header whose layout root is itself a TextView. Both inflate overloads end
 * in bind, which requires a TextView with ID etPantrySectionTitle and throws a
 * NullPointerException naming that ID when none is found.
 */
package ch.evtevex.bring.pantry.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringPantrySectionBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;


    @NonNull
    public final TextView etPantrySectionTitle;


    public ViewBringPantrySectionBinding(@NonNull final TextView rootView,
                                         @NonNull final TextView etPantrySectionTitle) {
        this.rootView = rootView;
        this.etPantrySectionTitle = etPantrySectionTitle;

    }

    @NonNull
    @Override
    public TextView getRoot() {
        return rootView;
    }

  @NonNull
  public static ViewBringPantrySectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringPantrySectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_pantry_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringPantrySectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // View.findViewById also checks the view's own ID, and a TextView root has no children, so
      // this lookup can only succeed on the root itself.
      id = R.id.etPantrySectionTitle;
      TextView etPantrySectionTitle = rootView.findViewById(id);
      if (etPantrySectionTitle == null) {
        break missingId;
      }
      // The cast requires the layout root to be a TextView.
      return new ViewBringPantrySectionBinding((TextView) rootView, etPantrySectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
