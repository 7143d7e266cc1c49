/*
 * Binds the default app bar include: an AppBarLayout root with one Toolbar child. Here bind()
 * checks the single toolbar lookup directly instead of going through a labeled block. Both inflate
 * overloads end by calling bind().
 */
package ch.evtevex.bring.base.databinding;

import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.base.R;

import com.google.android.material.appbar.AppBarLayout;

public final class IncludeBringDefaultAppbarlayoutBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  public IncludeBringDefaultAppbarlayoutBinding(@NonNull AppBarLayout rootView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static IncludeBringDefaultAppbarlayoutBinding bind(@NonNull View rootView) {
    // The toolbar id is used directly for both the lookup and the error message, because no second
    // view exists whose id could need reporting.
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
    if (toolbar == null) {
      String missingId = rootView.getResources().getResourceName(R.id.toolbar);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // rootView must be the AppBarLayout itself, since that root is what getRoot() returns.
    return new IncludeBringDefaultAppbarlayoutBinding((AppBarLayout) rootView, toolbar);
  }

  @Override
  @NonNull
  public final AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBringDefaultAppbarlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBringDefaultAppbarlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is left to addView below, which needs parent to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_bring_default_appbarlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
