/*
 * Binds view_settings_section_for_list, a LinearLayout root with a single ImageView. inflate
 * builds the tree, and bind fetches the image or throws a NullPointerException naming
 * R.id.ivVisibility.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewSettingsSectionForListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child field; the binding stores the view itself, not any visibility state.
   */
  @NonNull
  public final ImageView ivVisibility;

  public ViewSettingsSectionForListBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivVisibility) {
    this.rootView = rootView;
    this.ivVisibility = ivVisibility;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSettingsSectionForListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSettingsSectionForListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, since attaching is done only there.
    View root = inflater.inflate(R.layout.view_settings_section_for_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSettingsSectionForListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivVisibility;
      ImageView ivVisibility = rootView.findViewById(id);
      if (ivVisibility == null) {
        break missingId;
      }
      // The root has to be a LinearLayout for this cast.
      return new ViewSettingsSectionForListBinding((LinearLayout) rootView, ivVisibility);
    }
    // With a single lookup, a failure here always concerns ivVisibility.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
