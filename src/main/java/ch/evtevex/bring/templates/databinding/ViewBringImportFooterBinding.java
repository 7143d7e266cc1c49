package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the import footer layout: a ConstraintLayout root containing one button for adding items
 * to a list.
 */
public final class ViewBringImportFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddItemsToList;

  public ViewBringImportFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddItemsToList) {
    this.rootView = rootView;
    this.btnAddItemsToList = btnAddItemsToList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
