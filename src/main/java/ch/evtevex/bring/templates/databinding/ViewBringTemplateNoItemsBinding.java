/*
 * Binds the no-items layout, a FrameLayout root with a single TextView, so callers can set or show
 * the empty-state text without their own lookups. The inflate overloads create the view, and bind
 * checks it. If the TextView is absent, the resource name of its id is thrown in a
 * NullPointerException instead of a binding with a null field being returned.
 */
package ch.evtevex.bring.templates.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewBringTemplateNoItemsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView tvNoItems;

  public ViewBringTemplateNoItemsBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvNoItems) {
    this.rootView = rootView;
    this.tvNoItems = tvNoItems;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Unlike the other overloads, this one searches the children via ViewBindings and reports
   * R.id.tvNoItems directly, since there is only one view to check. Parent is used only for layout
   * parameters.
   */
  @NonNull
  public static ViewBringTemplateNoItemsBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_bring_template_no_items, parent, false);
    TextView tvNoItems = ViewBindings.findChildViewById(root, R.id.tvNoItems);
    if (tvNoItems == null) {
      String missingId = root.getResources().getResourceName(R.id.tvNoItems);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewBringTemplateNoItemsBinding((FrameLayout) root, tvNoItems);
  }

  @NonNull
  public static ViewBringTemplateNoItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ViewBringTemplateNoItemsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_template_no_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringTemplateNoItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvNoItems;
      TextView tvNoItems = rootView.findViewById(id);
      if (tvNoItems == null) {
        break missingId;
      }
      return new ViewBringTemplateNoItemsBinding((FrameLayout) rootView, tvNoItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
