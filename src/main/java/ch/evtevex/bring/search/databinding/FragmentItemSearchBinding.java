package ch.evtevex.bring.search.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringEditText;

/**
 * Holds the views of the item search screen. Every field is assigned once in this constructor and
 * never reassigned.
 */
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

  /**
   * The arguments are marked non-null but not checked here, so callers must pass every view.
   */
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
  public View getRoot() {
    // This returns the outer layout, not either nested container.
    return rootView;
  }

}
