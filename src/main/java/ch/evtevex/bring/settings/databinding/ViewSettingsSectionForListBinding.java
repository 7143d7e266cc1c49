package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds only the LinearLayout root and ivVisibility. getRoot returns the root, and both references
 * are fixed at construction.
 */
public final class ViewSettingsSectionForListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivVisibility;

  public ViewSettingsSectionForListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVisibility) {
    this.rootView = rootView;
    this.ivVisibility = ivVisibility;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
