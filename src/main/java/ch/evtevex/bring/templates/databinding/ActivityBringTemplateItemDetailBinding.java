package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Holds the item detail layout, including two nested bindings for the included general and
 * settings sections.
 */
public final class ActivityBringTemplateItemDetailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ImageButton btnClearSpecification;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final EditText etSpecificationText;

  /**
   * This is a nested binding, not a view; its own getRoot() gives the included layout's root.
   */
  @NonNull
  public final IncludeTemplateItemDetailGeneralBinding general;

  /**
   * ivIcon is an ImageButton, while ivIconSmaller is a plain ImageView.
   */
  @NonNull
  public final ImageButton ivIcon;

  @NonNull
  public final ImageView ivIconSmaller;

  @NonNull
  public final FrameLayout layoutIconWithSelect;

  @NonNull
  public final IncludeTemplateItemDetailSettingsBinding settings;

  @NonNull
  public final TextView tvItemName;

  /**
   * The two ImageButtons share a type, so their argument order must match the layout.
   */
  public ActivityBringTemplateItemDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageButton btnClearSpecification,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull EditText etSpecificationText,
      @NonNull IncludeTemplateItemDetailGeneralBinding general, @NonNull ImageButton ivIcon,
      @NonNull ImageView ivIconSmaller, @NonNull FrameLayout layoutIconWithSelect,
      @NonNull IncludeTemplateItemDetailSettingsBinding settings, @NonNull TextView tvItemName) {
    this.rootView = rootView;
    this.btnClearSpecification = btnClearSpecification;
    this.collapsingToolbar = collapsingToolbar;
    this.etSpecificationText = etSpecificationText;
    this.general = general;
    this.ivIcon = ivIcon;
    this.ivIconSmaller = ivIconSmaller;
    this.layoutIconWithSelect = layoutIconWithSelect;
    this.settings = settings;
    this.tvItemName = tvItemName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
