/*
 * Binds the search field layout, whose root is itself a BringEditText, and exposes that root
 * together with the view found under the etSearch id. The inflate overloads end in bind, which
 * fails with a NullPointerException naming the id when the lookup returns null. A returned binding
 * always has both fields set.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

public final class ViewListCompilationSearchFieldBinding implements ViewBinding {

    @NonNull
    public final BringEditText rootView;

    /**
     * findViewById also checks the root itself, so if the layout gives its root the etSearch id,
     * this field and rootView refer to the same object.
     */
    @NonNull
    public final BringEditText etSearch;

    public ViewListCompilationSearchFieldBinding(@NonNull final BringEditText rootView, @NonNull final BringEditText etSearch) {
        this.rootView = rootView;
        this.etSearch = etSearch;
    }

    @NonNull
    @Override
    public BringEditText getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewListCompilationSearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCompilationSearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used only for layout params here; attaching is done separately below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_list_compilation_search_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCompilationSearchFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etSearch;
      BringEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }
      // Casts the given view to BringEditText, so bind has to receive the layout root and not some
      // other view.
      return new ViewListCompilationSearchFieldBinding((BringEditText) rootView, etSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
