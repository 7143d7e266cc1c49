/*
 * Binds the catalog header layout, a LinearLayout root with one required text view, to typed
 * fields. The inflate overloads inflate the layout and then call bind, which looks up the text
 * view by id and throws a NullPointerException naming the id if it is absent. The result is never
 * partially populated.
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

public final class ViewListCompilationCatalogHeaderBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvHiUser;

    /**
     * Only stores references; bind is the path that checks the child exists.
     */
    public ViewListCompilationCatalogHeaderBinding(@NonNull final LinearLayout rootView, @NonNull final TextView tvHiUser) {
        this.rootView = rootView;
        this.tvHiUser = tvHiUser;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewListCompilationCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCompilationCatalogHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false and attaches explicitly; attachToParent true with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.view_list_compilation_catalog_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCompilationCatalogHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvHiUser;
      TextView tvHiUser = rootView.findViewById(id);
      if (tvHiUser == null) {
        break missingId;
      }
      // The cast requires the view passed in to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ViewListCompilationCatalogHeaderBinding((LinearLayout) rootView, tvHiUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
