/*
 * Holds typed references to the views of the item-search fragment layout. The inflate overloads
 * inflate that layout, optionally add it to a parent, and pass the root to bind. bind looks up
 * each child by ID and builds the holder only when all seven are found; otherwise it throws,
 * naming the first missing ID. getRoot returns the layout's root ConstraintLayout.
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

public final class FragmentItemSearchBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final TextView btnCancel;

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

  public FragmentItemSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnAdd, @NonNull TextView btnCancel,
      @NonNull ConstraintLayout clSearchContainer,
      @NonNull ConstraintLayout clSearchFieldContainer, @NonNull BringEditText etSearch,
      @NonNull View layerOfProtection, @NonNull RecyclerView rvSearch) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.clSearchContainer = clSearchContainer;
    this.clSearchFieldContainer = clSearchFieldContainer;
    this.etSearch = etSearch;
    this.layerOfProtection = layerOfProtection;
    this.rvSearch = rvSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from any container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach set to false, so the parent only supplies layout params and attaching
    // is done by hand below. When attachToParent is true the parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentItemSearchBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up, so after a break it names the view that
    // was not found.
    int id;
    // Each lookup breaks out of this labeled block on null. Control reaches the return inside it
    // only when all seven views exist.
    missingId: {
      id = R.id.btnAdd;
      ImageView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }
      id = R.id.btnCancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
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
      BringEditText etSearch = rootView.findViewById(id);
      if (etSearch == null) {
        break missingId;
      }
      id = R.id.layerOfProtection;
      View layerOfProtection = rootView.findViewById(id);
      if (layerOfProtection == null) {
        break missingId;
      }
      id = R.id.rvSearch;
      RecyclerView rvSearch = rootView.findViewById(id);
      if (rvSearch == null) {
        break missingId;
      }
      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentItemSearchBinding((ConstraintLayout) rootView, btnAdd, btnCancel, clSearchContainer, clSearchFieldContainer, etSearch, layerOfProtection, rvSearch);
    }
    // Example: if btnAdd and btnCancel are found but clSearchContainer is not, id still holds
    // R.id.clSearchContainer here, so the message carries that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
