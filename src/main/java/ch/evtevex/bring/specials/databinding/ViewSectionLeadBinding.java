/*
 * Wraps the view_section_lead layout, whose root is a RoundedImageView, and exposes a second field
 * for the view under the ivSectionLeadImage id. inflate inflates detached, attaches only when
 * asked and calls bind. bind throws NullPointerException with the id's resource name if the lookup
 * fails.
 */
package ch.evtevex.bring.specials.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewSectionLeadBinding implements ViewBinding {
  @NonNull
  public final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView ivSectionLeadImage;

  public ViewSectionLeadBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView ivSectionLeadImage) {
    this.rootView = rootView;
    this.ivSectionLeadImage = ivSectionLeadImage;
  }

  @Override
  @NonNull
  public final RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSectionLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSectionLeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_section_lead, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSectionLeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSectionLeadImage;
      // An image view has no children, so findViewById can only return the root itself; bind
      // therefore succeeds only when the root carries this id, and then both fields hold the same
      // view.
      RoundedImageView ivSectionLeadImage = rootView.findViewById(id);
      if (ivSectionLeadImage == null) {
        break missingId;
      }
      return new ViewSectionLeadBinding((RoundedImageView) rootView, ivSectionLeadImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
