/*
 * Gives typed access to the views of the article-language layout. inflate() creates the layout and
 * hands it to bind(), which looks up the app bar and the list view by id and wraps them together
 * with the root. bind() also works on an already inflated view, and it throws a
 * NullPointerException naming the first required id it cannot find.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

public final class ActivityBringChangeArticleLanguageBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final ListView bringChangeArticleLanguageListView;

  public ActivityBringChangeArticleLanguageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
      @NonNull ListView bringChangeArticleLanguageListView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.bringChangeArticleLanguageListView = bringChangeArticleLanguageListView;
  }

  @Override
  @NonNull
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringChangeArticleLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringChangeArticleLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params without adding the
    // view. The view is added explicitly below, so passing true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_bring_change_article_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringChangeArticleLanguageBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump to the error path while id still holds the id
    // that was being searched for.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is an included layout, so its view is wrapped in its own binding before the
      // next lookup.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.bringChangeArticleLanguageListView;
      ListView bringChangeArticleLanguageListView = rootView.findViewById(id);
      if (bringChangeArticleLanguageListView == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout; a root view of another type fails here with
      // ClassCastException.
      return new ActivityBringChangeArticleLanguageBinding((CoordinatorLayout) rootView, binding_appbar, bringChangeArticleLanguageListView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
