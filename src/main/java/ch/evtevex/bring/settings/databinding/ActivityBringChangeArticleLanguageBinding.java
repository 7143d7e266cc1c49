package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

/**
 * Holds the article-language screen's views. Nothing is looked up or checked here, and getRoot()
 * returns the CoordinatorLayout passed in.
 */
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
  public final View getRoot() {
    return rootView;
  }
}
