/*
 * Binds the section footer layout: a RelativeLayout root holding the collapse image. Three entry
 * points inflate it. A two-argument overload never attaches and checks the image inline; a
 * three-argument overload may attach and then calls bind(); and a one-argument shorthand calls the
 * three-argument overload with no parent.
 */
package ch.evtevex.bring.base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ch.evtevex.bring.base.R;

public final class ViewBringSectionFooterBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bringSectionViewCollapseImage;

  public ViewBringSectionFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bringSectionViewCollapseImage) {
    this.rootView = rootView;
    this.bringSectionViewCollapseImage = bringSectionViewCollapseImage;
  }

  @NonNull
  public static ViewBringSectionFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // This overload never attaches to parent, which only supplies layout parameters here, so
    // parent may be null.
    View root = inflater.inflate(R.layout.view_bring_section_footer, parent, false);
    ImageView bringSectionViewCollapseImage = ViewBindings.findChildViewById(root, R.id.bringSectionViewCollapseImage);
    if (bringSectionViewCollapseImage == null) {
      String missingId = root.getResources().getResourceName(R.id.bringSectionViewCollapseImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to RelativeLayout, matching the type that getRoot() returns.
    return new ViewBringSectionFooterBinding((RelativeLayout) root,
        bringSectionViewCollapseImage);
  }

  @Override
  @NonNull
  public final RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBringSectionFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // With three arguments, this call resolves to the overload below, not to the two-argument one
    // above.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBringSectionFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching, when requested, happens after inflation through addView and requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_bring_section_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBringSectionFooterBinding bind(@NonNull View rootView) {
    int id;
    // Performs the same check as the inline one in the two-argument inflate, but routes it through
    // the labeled block so the missing id can be named.
    missingId: {
      id = R.id.bringSectionViewCollapseImage;
      ImageView bringSectionViewCollapseImage = ViewBindings.findChildViewById(rootView, id);
      if (bringSectionViewCollapseImage == null) {
        break missingId;
      }

      return new ViewBringSectionFooterBinding((RelativeLayout) rootView, bringSectionViewCollapseImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
