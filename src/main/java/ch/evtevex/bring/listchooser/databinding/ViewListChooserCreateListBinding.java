package ch.evtevex.bring.listchooser.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The root is a CardView. btnCreateList is a ConstraintLayout rather than a button widget, so
 * click handling attaches to that layout.
 */
public final class ViewListChooserCreateListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ConstraintLayout btnCreateList;

  @NonNull
  public final AppCompatTextView tvCreateList;

  public ViewListChooserCreateListBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout btnCreateList, @NonNull AppCompatTextView tvCreateList) {
    this.rootView = rootView;
    this.btnCreateList = btnCreateList;
    this.tvCreateList = tvCreateList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
