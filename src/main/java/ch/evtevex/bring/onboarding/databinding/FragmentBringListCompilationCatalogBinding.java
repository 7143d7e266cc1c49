/*
 * View binding for the list-compilation catalog fragment, rooted in a ConstraintLayout. bind()
 * resolves the next button, the skip text view, the footer and the RecyclerView through
 * ViewBindings.findChildViewById, and throws NullPointerException naming the first id it misses.
 * inflate() creates R.layout.fragment_bring_list_compilation_catalog and delegates to bind().
 * Callers then read the typed fields instead of searching the tree again.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class FragmentBringListCompilationCatalogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button btnNext;

    /**
     * Typed as a TextView, so the lookup's generic result is cast to TextView when bind() assigns
     * it.
     */
    @NonNull
    public final TextView btnSkip;

    /**
     * The list view for the catalog; the binding only exposes it and leaves adapter and layout
     * manager setup to callers.
     */
    @NonNull
    public final RecyclerView rvListCompilation;

    /**
     * Stores the views as given; null checks happen only in bind().
     */
    public FragmentBringListCompilationCatalogBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull Button btnNext,
            @NonNull TextView btnSkip,
            @NonNull RecyclerView rvListCompilation
    ) {
        this.rootView = rootView;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.rvListCompilation = rvListCompilation;
    }

    /**
     * Returns the ConstraintLayout that the fragment uses as its content view.
     */
    @Override
    @NonNull
    public final ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBringListCompilationCatalogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btnNext;
            // findChildViewById searches the root's children and their subtrees, but not the root
            // itself. The generic result is cast to Button at this assignment, so a view of
            // another class with this id throws ClassCastException.
            Button btnNext = ViewBindings.findChildViewById(rootView, id);
            if (btnNext == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.layoutFooter;
            // The footer must be present for bind() to succeed, although only the other three
            // views are passed to the constructor.
            ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = R.id.rvListCompilation;
            RecyclerView rvListCompilation = ViewBindings.findChildViewById(rootView, id);
            if (rvListCompilation == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast of the root to
            // ConstraintLayout throws ClassCastException for any other root type.
            return new FragmentBringListCompilationCatalogBinding((ConstraintLayout) rootView, btnNext,
                    btnSkip, rvListCompilation);
        }
        // Example: if btnNext is found but btnSkip is not, id still holds R.id.btnSkip and the
        // message ends in id/btnSkip.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Inflates with no parent and no attaching, which suits a fragment that returns the root from
   * its view-creation callback.
   */
  @NonNull
  public static FragmentBringListCompilationCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it after
   * inflation.
   */
  @NonNull
  public static FragmentBringListCompilationCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it.
    View root = inflater.inflate(R.layout.fragment_bring_list_compilation_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
