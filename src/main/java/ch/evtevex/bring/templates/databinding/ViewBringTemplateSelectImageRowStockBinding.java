package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a row's LinearLayout root and its image. There is no inflate method, so callers must
 * supply both views themselves.
 */
public final class ViewBringTemplateSelectImageRowStockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivTemplateImage;

  public ViewBringTemplateSelectImageRowStockBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivTemplateImage) {
    this.rootView = rootView;
    this.ivTemplateImage = ivTemplateImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
