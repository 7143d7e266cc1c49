/*
 * Holds typed references to the skip image and theme container of the
 * activity_list_creation_activator layout, whose root is a ScrollView. Either inflate overload
 * ends in bind, which needs both ids present and otherwise throws NullPointerException naming the
 * missing one.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityListCreationActivatorBinding implements ViewBinding {
  @NonNull
  public final ImageView btnConfigurableSkip;

  @NonNull
  public final LinearLayout llThemes;

  @NonNull
  public final ScrollView rootView;

  public ActivityListCreationActivatorBinding(@NonNull ScrollView rootView,
      @NonNull ImageView btnConfigurableSkip, @NonNull LinearLayout llThemes) {
    this.rootView = rootView;
    this.btnConfigurableSkip = btnConfigurableSkip;
    this.llThemes = llThemes;
  }

  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityListCreationActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityListCreationActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflate never attaches; when attachToParent is true the root is added to parent afterwards,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_list_creation_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityListCreationActivatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnConfigurableSkip is read as an ImageView, not a Button, so the layout can use any
      // ImageView subclass for it.
      id = R.id.btnConfigurableSkip;
      ImageView btnConfigurableSkip = rootView.findViewById(id);
      if (btnConfigurableSkip == null) {
        break missingId;
      }
      id = R.id.llThemes;
      LinearLayout llThemes = rootView.findViewById(id);
      if (llThemes == null) {
        break missingId;
      }
      // A root that is not a ScrollView throws ClassCastException here, after both lookups have
      // succeeded.
      return new ActivityListCreationActivatorBinding((ScrollView) rootView, btnConfigurableSkip, llThemes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
