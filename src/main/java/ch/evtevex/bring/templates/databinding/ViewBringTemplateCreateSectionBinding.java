/*
 * Wraps the inflated template-create section layout, a RelativeLayout root with three TextViews,
 * and hands out typed references to them. Callers use one of the inflate overloads, or pass an
 * already inflated view to bind. Each path looks the three children up in a fixed order and stops
 * at the first one that is absent. A missing child never yields a partly filled binding: the id of
 * the first gap is turned into its resource name and thrown in a NullPointerException.
 */
package ch.evtevex.bring.templates.databinding;

import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.R;

public final class ViewBringTemplateCreateSectionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView btnEditTemplateItems;

  @NonNull
  public final TextView tvImportSection;

  @NonNull
  public final TextView tvImportSectionSubTitle;

  public ViewBringTemplateCreateSectionBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnEditTemplateItems, @NonNull TextView tvImportSection,
      @NonNull TextView tvImportSectionSubTitle) {
    this.rootView = rootView;
    this.btnEditTemplateItems = btnEditTemplateItems;
    this.tvImportSection = tvImportSection;
    this.tvImportSectionSubTitle = tvImportSectionSubTitle;
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent may be null and only supplies layout parameters. The
   * children are then found below the root with ViewBindings.findChildViewById instead of through
   * bind.
   */
  @NonNull
  public static ViewBringTemplateCreateSectionBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent) {
    View root = inflater.inflate(R.layout.view_bring_template_create_section, parent, false);
    // Remembers the id of the first missing child so it can be reported
    int id;
    // Each failed lookup breaks out of this block with id still set to that child, so only the
    // first missing view is reported. For example, if tvImportSection is absent, the message names
    // its resource in the form package:id/tvImportSection, and tvImportSectionSubTitle is never
    // checked.
    missingId: {
      id = R.id.btnEditTemplateItems;
      TextView btnEditTemplateItems = ViewBindings.findChildViewById(root, id);
      if (btnEditTemplateItems == null) {
        break missingId;
      }

      id = R.id.tvImportSection;
      TextView tvImportSection = ViewBindings.findChildViewById(root, id);
      if (tvImportSection == null) {
        break missingId;
      }

      id = R.id.tvImportSectionSubTitle;
      TextView tvImportSectionSubTitle = ViewBindings.findChildViewById(root, id);
      if (tvImportSectionSubTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new ViewBringTemplateCreateSectionBinding((RelativeLayout) root,
          btnEditTemplateItems, tvImportSection, tvImportSectionSubTitle);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewBringTemplateCreateSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the root is added by hand afterwards, so when
   * attachToParent is true parent must be non-null.
   */
  @NonNull
  public static ViewBringTemplateCreateSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bring_template_create_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringTemplateCreateSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEditTemplateItems;
      TextView btnEditTemplateItems = rootView.findViewById(id);
      if (btnEditTemplateItems == null) {
        break missingId;
      }
      id = R.id.tvImportSection;
      TextView tvImportSection = rootView.findViewById(id);
      if (tvImportSection == null) {
        break missingId;
      }
      id = R.id.tvImportSectionSubTitle;
      TextView tvImportSectionSubTitle = rootView.findViewById(id);
      if (tvImportSectionSubTitle == null) {
        break missingId;
      }
      return new ViewBringTemplateCreateSectionBinding((RelativeLayout) rootView, btnEditTemplateItems, tvImportSection, tvImportSectionSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
