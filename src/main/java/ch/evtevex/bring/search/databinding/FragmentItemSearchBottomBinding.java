/*
 * Binds the item search layout, holding typed references to its add and done controls, two nested
 * ConstraintLayouts, a BringEditText search field, a plain covering view and a RecyclerView of
 * results. inflate creates the layout and passes it to bind, which looks up all seven children in
 * the order the constructor takes them. The first child it cannot find aborts the lookups and
 * raises a NullPointerException that names that child.
 */
package ch.evtevex.bring.search.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

public final class FragmentItemSearchBottomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final ConstraintLayout clSearchContainer;

  @NonNull
  public final ConstraintLayout clSearchFieldContainer;

  @NonNull
  public final BringEditText etSearch;

  @NonNull
  public final View layerOfProtection;

  @NonNull
  public final RecyclerView rvSearch;

  /**
   * Stores each reference as given, with no checks of its own; bind is the path that guarantees
   * all eight are non-null.
   */
  public FragmentItemSearchBottomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull TextView btnDone,
      @NonNull ConstraintLayout clSearchContainer,
      @NonNull ConstraintLayout clSearchFieldContainer, @NonNull BringEditText etSearch,
      @NonNull View layerOfProtection, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnDone = btnDone;
    this.clSearchContainer = clSearchContainer;
    this.clSearchFieldContainer = clSearchFieldContainer;
    this.etSearch = etSearch;
    this.layerOfProtection = layerOfProtection;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSearchBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSearchBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the addView below is the only place
    // the view gets attached, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_item_search_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSearchBottomBinding bind(@NonNull View rootView) {
    // The lookups run in a fixed order: btnAdd, btnDone, clSearchContainer,
    // clSearchFieldContainer, etSearch, layerOfProtection, rvSearch; the first one to return null
    // decides which ID is reported.
    int id;
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }
      id = R.id.btnDone;
      TextView btnDone = rootView.findViewById(id);
      if (btnDone == null) {
        break missingId;
      }
      id = R.id.clSearchContainer;
      ConstraintLayout clSearchContainer = rootView.findViewById(id);
      if (clSearchContainer == null) {
        break missingId;
      }
      id = R.id.clSearchFieldContainer;
      ConstraintLayout clSearchFieldContainer = rootView.findViewById(id);
      if (clSearchFieldContainer == null) {
        break missingId;
      }
      id = R.id.etSearch;
      // The child with this ID must be a BringEditText; findViewById infers the type from the
      // assignment, so a different widget class fails with a ClassCastException rather than
      // reaching the null check.
      BringEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.layerOfProtection;
      // Looked up as a plain View, so any widget class with this ID satisfies the check.
      View layerOfProtection = rootView.findViewById(id);
      if (layerOfProtection == null) {
        break missingId;
      }
      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }
      // Reached only after all seven lookups succeed; the root itself must be a ConstraintLayout
      // for the cast to work.
      return new FragmentItemSearchBottomBinding((ConstraintLayout) rootView, btnAdd, btnDone, clSearchContainer, clSearchFieldContainer, etSearch, layerOfProtection, rvSearch);
    }
    // Example: if everything up to etSearch is found but layerOfProtection is not, id holds
    // R.id.layerOfProtection and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
