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
 * Despite the btn prefix, btnAdd is an ImageView and btnDone is a TextView, so Button-only APIs do
 * not apply to them.
 */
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
   * Two ConstraintLayouts and several View-typed parameters sit side by side. A swapped argument
   * still compiles but binds the wrong view.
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
  public final View getRoot() {
    return rootView;
  }
}
