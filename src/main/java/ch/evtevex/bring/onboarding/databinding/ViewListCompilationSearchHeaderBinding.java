/*
 * Binds the search header layout, a LinearLayout root holding one required text view, to typed
 * fields. Either inflate overload inflates the layout and hands the root to bind. bind looks up
 * the text view by id and throws a NullPointerException naming that id when it is missing, so a
 * returned binding is always complete.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewListCompilationSearchHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvSearchText;

    /**
     * Stores the given references without checks; go through bind to get the missing-view error.
     */
    public ViewListCompilationSearchHeaderBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvSearchText) {
        this.rootView = rootView;
        this.tvSearchText = tvSearchText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewListCompilationSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCompilationSearchHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The attach flag passed to the inflater is always false; the explicit addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_compilation_search_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCompilationSearchHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvSearchText;
      TextView tvSearchText = rootView.findViewById(id);
      if (tvSearchText == null) {
        break missingId;
      }
      // The root cast throws ClassCastException unless bind received a LinearLayout.
      return new ViewListCompilationSearchHeaderBinding((LinearLayout) rootView, tvSearchText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
