/*
 * Binds the activity_bring_template_item_detail layout under a CoordinatorLayout root, including
 * two included sub-layouts wrapped in their own bindings: general as
 * IncludeTemplateItemDetailGeneralBinding and settings as
 * IncludeTemplateItemDetailSettingsBinding. inflate creates the layout and passes the root to
 * bind. bind resolves each id in turn and, on reaching an include, hands the found view to that
 * binding's bind. This builds the nested holders in the same pass, so the whole tree is checked
 * before any holder is returned.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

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
   * A nested binding, not a view: its views are reached through its fields and its root through
   * its getRoot.
   */
  @NonNull
  public final IncludeTemplateItemDetailGeneralBinding general;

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
   * Stores the references and nested bindings as given, without checks; bind is where their
   * presence is verified.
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
  public final CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringTemplateItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringTemplateItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the return value as the layout root for bind's cast, while a non-null parent
    // still shapes its layout params. attachToParent true needs a non-null parent, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_bring_template_item_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringTemplateItemDetailBinding bind(@NonNull View rootView) {
    // For example, if ivIconSmaller is missing, the three views and the general include before it
    // are already resolved, id is R.id.ivIconSmaller at the break, and settings and tvItemName are
    // never looked up.
    int id;
    missingId: {
      id = R.id.btnClearSpecification;
      ImageButton btnClearSpecification = rootView.findViewById(id);
      if (btnClearSpecification == null) {
        break missingId;
      }
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.etSpecificationText;
      EditText etSpecificationText = rootView.findViewById(id);
      if (etSpecificationText == null) {
        break missingId;
      }
      id = R.id.general;
      // The view found under R.id.general becomes the nested binding's root. Since that bind casts
      // it to FrameLayout, a view of another class here throws a ClassCastException.
      View general = rootView.findViewById(id);
      if (general == null) {
        break missingId;
      }
      // If a view inside the include is missing, the nested bind throws with that inner id before
      // ivIcon and the later ids are checked, and the outer id is not used in the message.
      IncludeTemplateItemDetailGeneralBinding binding_general = IncludeTemplateItemDetailGeneralBinding.bind(general);
      id = R.id.ivIcon;
      ImageButton ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }
      id = R.id.ivIconSmaller;
      ImageView ivIconSmaller = rootView.findViewById(id);
      if (ivIconSmaller == null) {
        break missingId;
      }
      id = R.id.layoutIconWithSelect;
      FrameLayout layoutIconWithSelect = rootView.findViewById(id);
      if (layoutIconWithSelect == null) {
        break missingId;
      }
      id = R.id.settings;
      // The nested bind casts this view to LinearLayout, so a view of another class under
      // R.id.settings throws a ClassCastException.
      View settings = rootView.findViewById(id);
      if (settings == null) {
        break missingId;
      }
      // As with general, a missing child of the settings include throws from the nested bind,
      // ahead of the tvItemName lookup.
      IncludeTemplateItemDetailSettingsBinding binding_settings = IncludeTemplateItemDetailSettingsBinding.bind(settings);
      id = R.id.tvItemName;
      TextView tvItemName = rootView.findViewById(id);
      if (tvItemName == null) {
        break missingId;
      }
      // Throws a ClassCastException if the root passed in is not a CoordinatorLayout.
      return new ActivityBringTemplateItemDetailBinding((CoordinatorLayout) rootView, btnClearSpecification, collapsingToolbar, etSpecificationText, binding_general, ivIcon, ivIconSmaller, layoutIconWithSelect, binding_settings, tvItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
