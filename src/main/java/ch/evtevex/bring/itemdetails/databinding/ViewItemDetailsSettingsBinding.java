/*
 * Gives typed access to the item-details settings layout, a FlexboxLayout holding four
 * LinearLayout buttons, an ImageView and a ProgressBar. Both inflate overloads inflate
 * view_item_details_settings without attaching it, add it to the parent only when asked, and hand
 * the root to bind. bind looks up each child by ID in a fixed order and builds the binding only
 * when all six are found. Otherwise it throws a NullPointerException naming the first missing ID.
 * The fields are final and set once by the constructor, so a binding keeps pointing at the views
 * it was built with.
 */
package ch.evtevex.bring.itemdetails.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class ViewItemDetailsSettingsBinding implements ViewBinding {

    @NonNull
    public final FlexboxLayout rootView;

    @NonNull
    public final LinearLayout btnAssignIcon;

    @NonNull
    public final LinearLayout btnAssignImage;

    @NonNull
    public final LinearLayout btnAssignSection;

    @NonNull
    public final LinearLayout btnMoveArticle;

    @NonNull
    public final ImageView ivPhoto;
    @NonNull
    public final ProgressBar ivPhotoLoading;

    public ViewItemDetailsSettingsBinding(@NonNull FlexboxLayout rootView,
                                          @NonNull LinearLayout btnAssignIcon,
                                          @NonNull LinearLayout btnAssignImage,
                                          @NonNull LinearLayout btnAssignSection,
                                          @NonNull LinearLayout btnMoveArticle,
                                          @NonNull ImageView ivPhoto,
                                          @NonNull ProgressBar ivPhotoLoading) {
        this.rootView = rootView;
        this.btnAssignIcon = btnAssignIcon;
        this.btnAssignImage = btnAssignImage;
        this.btnAssignSection = btnAssignSection;
        this.btnMoveArticle = btnMoveArticle;
        this.ivPhoto = ivPhoto;
        this.ivPhotoLoading = ivPhotoLoading;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return this.rootView;
    }

  @NonNull
  public static ViewItemDetailsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false yields a layout that is neither attached nor
    // given layout params from a parent, so the caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemDetailsSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, because with attachToRoot true it would return
    // the parent instead of the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.view_item_details_settings, parent, false);
    // A true attachToParent with a null parent fails with a NullPointerException at addView, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemDetailsSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break the code below the block knows
    // which view was missing.
    int id;
    missingId: {
      id = R.id.btnAssignIcon;
      // When several views are missing, only the first one in this lookup order is reported.
      LinearLayout btnAssignIcon = rootView.findViewById(id);
      if (btnAssignIcon == null) {
        break missingId;
      }
      id = R.id.btnAssignImage;
      LinearLayout btnAssignImage = rootView.findViewById(id);
      if (btnAssignImage == null) {
        break missingId;
      }
      id = R.id.btnAssignSection;
      LinearLayout btnAssignSection = rootView.findViewById(id);
      if (btnAssignSection == null) {
        break missingId;
      }
      id = R.id.btnMoveArticle;
      LinearLayout btnMoveArticle = rootView.findViewById(id);
      if (btnMoveArticle == null) {
        break missingId;
      }
      id = R.id.ivPhoto;
      ImageView ivPhoto = rootView.findViewById(id);
      if (ivPhoto == null) {
        break missingId;
      }
      id = R.id.ivPhotoLoading;
      ProgressBar ivPhotoLoading = rootView.findViewById(id);
      if (ivPhotoLoading == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded. The root itself is cast, not looked up, so a
      // layout whose root is not a FlexboxLayout fails here with a ClassCastException.
      return new ViewItemDetailsSettingsBinding((FlexboxLayout) rootView, btnAssignIcon, btnAssignImage, btnAssignSection, btnMoveArticle, ivPhoto, ivPhotoLoading);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the view, for example ending in id/btnMoveArticle when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
