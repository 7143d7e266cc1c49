package ch.evtevex.bring.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the views of the create-list screen, with the CoordinatorLayout as root. All fields are
 * final and non-null and are assigned only in the constructor, so a binding cannot be partly
 * filled.
 */
public final class ActivityBringCreateListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Button btnCreateList;

  @NonNull
  public final CollapsingToolbarLayout ctCreateList;

  @NonNull
  public final EditText etListName;

  @NonNull
  public final RecyclerView rvListThemeSelector;

  @NonNull
  public final TextView tvToolbarTitle;

  /**
   * The arguments must be the matching views from one inflated layout. Nothing here checks them,
   * so passing views of another screen would go unnoticed until used.
   */
  public ActivityBringCreateListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnClose, @NonNull Button btnCreateList,
      @NonNull CollapsingToolbarLayout ctCreateList, @NonNull EditText etListName,
      @NonNull RecyclerView rvListThemeSelector, @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnCreateList = btnCreateList;
    this.ctCreateList = ctCreateList;
    this.etListName = etListName;
    this.rvListThemeSelector = rvListThemeSelector;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
