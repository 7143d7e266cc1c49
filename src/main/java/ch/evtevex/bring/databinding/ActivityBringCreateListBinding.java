/*
 * Binds the list creation screen's layout to typed fields. inflate builds
 * R.layout.activity_bring_create_list and passes the root to bind. bind resolves six required
 * children by id: the close and create buttons, the collapsing toolbar, the name EditText, the
 * theme RecyclerView and the toolbar title. It then wraps them with the CoordinatorLayout root. A
 * missing child stops binding with a NullPointerException that names it, so callers never get a
 * binding with null fields.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams
   * until a container adopts it.
   */
  @NonNull
  public static ActivityBringCreateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false, so LayoutInflater returns the inflated root itself, not the
   * parent, and bind gets the view it expects; attaching is then done by addView. When
   * attachToParent is true, parent must be non-null, otherwise addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityBringCreateListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_create_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up by id in field order, from btnClose to tvToolbarTitle. Each found view is
   * assigned to the declared widget type, so a view of another class under the same id throws
   * ClassCastException rather than being skipped.
   */
  @NonNull
  public static ActivityBringCreateListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so on break it holds the id of the first view not found,
    // which the code after the block turns into the error message.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnCreateList;
      Button btnCreateList = rootView.findViewById(id);
      if (btnCreateList == null) {
        break missingId;
      }
      id = R.id.ctCreateList;
      CollapsingToolbarLayout ctCreateList = rootView.findViewById(id);
      if (ctCreateList == null) {
        break missingId;
      }
      id = R.id.etListName;
      EditText etListName = rootView.findViewById(id);
      if (etListName == null) {
        break missingId;
      }
      id = R.id.rvListThemeSelector;
      RecyclerView rvListThemeSelector = rootView.findViewById(id);
      if (rvListThemeSelector == null) {
        break missingId;
      }
      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = rootView.findViewById(id);
      if (tvToolbarTitle == null) {
        break missingId;
      }
      // rootView must be the layout's CoordinatorLayout root; passing a child or another layout's
      // root throws ClassCastException.
      return new ActivityBringCreateListBinding((CoordinatorLayout) rootView, btnClose, btnCreateList, ctCreateList, etListName, rvListThemeSelector, tvToolbarTitle);
    }
    // getResourceName gives the id's full resource name for the message, and throws
    // Resources.NotFoundException itself if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
