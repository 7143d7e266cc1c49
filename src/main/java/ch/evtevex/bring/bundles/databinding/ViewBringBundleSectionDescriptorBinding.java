/*
 * Provides typed access to the title and description texts of a bundle section header layout
 * rooted in a LinearLayout; inflate loads the layout and delegates to bind, which verifies both
 * texts exist before constructing the binding.
 */
package ch.evtevex.bring.bundles.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ViewBringBundleSectionDescriptorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvSectionDescription;

  @NonNull
  public final TextView tvSectionTitle;

  /**
   * Both texts share a type, so swapping the description and title arguments compiles silently;
   * bind passes description first.
   */
  public ViewBringBundleSectionDescriptorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSectionDescription, @NonNull TextView tvSectionTitle) {
    this.rootView = rootView;
    this.tvSectionDescription = tvSectionDescription;
    this.tvSectionTitle = tvSectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringBundleSectionDescriptorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringBundleSectionDescriptorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent only decides the addView call; the inflater never attaches, so the view is
    // added at most once.
    View root = inflater.inflate(R.layout.view_bring_bundle_section_descriptor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringBundleSectionDescriptorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The description is looked up first, so when both texts are missing the exception names
      // tvSectionDescription.
      id = R.id.tvSectionDescription;
      TextView tvSectionDescription = rootView.findViewById(id);
      if (tvSectionDescription == null) {
        break missingId;
      }
      id = R.id.tvSectionTitle;
      TextView tvSectionTitle = rootView.findViewById(id);
      if (tvSectionTitle == null) {
        break missingId;
      }
      // Reaching here means both lookups succeeded; a root that is not a LinearLayout still throws
      // ClassCastException.
      return new ViewBringBundleSectionDescriptorBinding((LinearLayout) rootView, tvSectionDescription, tvSectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
