package ch.evtevex.bring.activators.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the views of one inflated layout; each field is set once in the constructor and marked
 * non-null.
 */
public final class AcitivityGdprBinding implements ViewBinding {
  /**
   * A nested binding for the included app bar, not a plain view; reach its views through it.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final Button btnAcceptAll;

  @NonNull
  public final TextView btnAcceptSelection;

  @NonNull
  public final LinearLayout llFixedConsentButtons;

  @NonNull
  public final RecyclerView rvGdpr;

  @NonNull
  public final ConstraintLayout rootView;

  public AcitivityGdprBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull Button btnAcceptAll,
      @NonNull TextView btnAcceptSelection, @NonNull LinearLayout llFixedConsentButtons,
      @NonNull RecyclerView rvGdpr) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnAcceptAll = btnAcceptAll;
    this.btnAcceptSelection = btnAcceptSelection;
    this.llFixedConsentButtons = llFixedConsentButtons;
    this.rvGdpr = rvGdpr;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
