package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Section header binding: a FrameLayout root holding a single header image; both fields are marked
 * non-null.
 */
public final class ViewCatalogSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivHeader;

  public ViewCatalogSectionHeaderBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivHeader) {
    this.rootView = rootView;
    this.ivHeader = ivHeader;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
