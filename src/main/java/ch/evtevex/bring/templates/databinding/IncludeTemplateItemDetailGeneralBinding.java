/*
 * Binds the include_template_item_detail_general layout: a FrameLayout root with content, error
 * and loading areas plus last-modification views for the user picture, user name, action and date.
 * ActivityBringTemplateItemDetailBinding.bind calls bind here on the view it finds under its
 * general id, so these children are checked in the same pass as the outer layout. inflate also
 * lets the layout be created on its own.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePictureView;

public final class IncludeTemplateItemDetailGeneralBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The content, error and loading areas are all bound together; this class sets no visibility on
   * any of them.
   */
  @NonNull
  public final LinearLayout generalInformationContent;

  @NonNull
  public final LinearLayout generalInformationError;

  @NonNull
  public final ProgressBar generalInformationLoading;

  @NonNull
  public final BringProfilePictureView ivLastModifyingUserProfilePicture;

  @NonNull
  public final TextView tvLastAction;

  @NonNull
  public final TextView tvLastModificationDate;

  @NonNull
  public final TextView tvLastModifyingUserName;

  /**
   * Stores the references as given, without checks; bind is where each one is verified.
   */
  public IncludeTemplateItemDetailGeneralBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout generalInformationContent,
      @NonNull LinearLayout generalInformationError,
      @NonNull ProgressBar generalInformationLoading,
      @NonNull BringProfilePictureView ivLastModifyingUserProfilePicture,
      @NonNull TextView tvLastAction, @NonNull TextView tvLastModificationDate,
      @NonNull TextView tvLastModifyingUserName) {
    this.rootView = rootView;
    this.generalInformationContent = generalInformationContent;
    this.generalInformationError = generalInformationError;
    this.generalInformationLoading = generalInformationLoading;
    this.ivLastModifyingUserProfilePicture = ivLastModifyingUserProfilePicture;
    this.tvLastAction = tvLastAction;
    this.tvLastModificationDate = tvLastModificationDate;
    this.tvLastModifyingUserName = tvLastModifyingUserName;
  }

  @Override
  @NonNull
  public final FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTemplateItemDetailGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without container-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTemplateItemDetailGeneralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false makes inflate return the FrameLayout root that bind casts, not the parent.
    // attachToParent true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.include_template_item_detail_general, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTemplateItemDetailGeneralBinding bind(@NonNull View rootView) {
    // For example, if tvLastAction is missing, the first four lookups succeed, id is
    // R.id.tvLastAction at the break, and the two date and name views are never searched.
    int id;
    missingId: {
      id = R.id.generalInformationContent;
      LinearLayout generalInformationContent = rootView.findViewById(id);
      if (generalInformationContent == null) {
        break missingId;
      }
      id = R.id.generalInformationError;
      LinearLayout generalInformationError = rootView.findViewById(id);
      if (generalInformationError == null) {
        break missingId;
      }
      id = R.id.generalInformationLoading;
      ProgressBar generalInformationLoading = rootView.findViewById(id);
      if (generalInformationLoading == null) {
        break missingId;
      }
      id = R.id.ivLastModifyingUserProfilePicture;
      BringProfilePictureView ivLastModifyingUserProfilePicture = rootView.findViewById(id);
      if (ivLastModifyingUserProfilePicture == null) {
        break missingId;
      }
      id = R.id.tvLastAction;
      TextView tvLastAction = rootView.findViewById(id);
      if (tvLastAction == null) {
        break missingId;
      }
      id = R.id.tvLastModificationDate;
      TextView tvLastModificationDate = rootView.findViewById(id);
      if (tvLastModificationDate == null) {
        break missingId;
      }
      id = R.id.tvLastModifyingUserName;
      TextView tvLastModifyingUserName = rootView.findViewById(id);
      if (tvLastModifyingUserName == null) {
        break missingId;
      }
      // Because of this cast, the view that the item-detail binding finds under its general id
      // must be a FrameLayout, or a ClassCastException is thrown.
      return new IncludeTemplateItemDetailGeneralBinding((FrameLayout) rootView, generalInformationContent, generalInformationError, generalInformationLoading, ivLastModifyingUserProfilePicture, tvLastAction, tvLastModificationDate, tvLastModifyingUserName);
    }
    // Only reached on a break, so id names the missing child; the message gives its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
