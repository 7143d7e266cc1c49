package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Only the root is kept as a field; other views must be found from it.
 */
public final class ViewListCreationActivatorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewListCreationActivatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnItemListCreationContinue,
      @NonNull ConstraintLayout clItemListCreationSelect, @NonNull RoundedImageView ivItemIcon,
      @NonNull TextView tvItemDetails, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListCreationActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListCreationActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_list_creation_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListCreationActivatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnItemListCreationContinue;
      Button btnItemListCreationContinue = rootView.findViewById(id);
      if (btnItemListCreationContinue == null) {
        break missingId;
      }
      id = R.id.clItemListCreationSelect;
      ConstraintLayout clItemListCreationSelect = rootView.findViewById(id);
      if (clItemListCreationSelect == null) {
        break missingId;
      }
      id = R.id.ivItemIcon;
      RoundedImageView ivItemIcon = rootView.findViewById(id);
      if (ivItemIcon == null) {
        break missingId;
      }
      id = R.id.tvItemDetails;
      TextView tvItemDetails = rootView.findViewById(id);
      if (tvItemDetails == null) {
        break missingId;
      }
      id = R.id.tvItemTitle;
      TextView tvItemTitle = rootView.findViewById(id);
      if (tvItemTitle == null) {
        break missingId;
      }
      return new ViewListCreationActivatorBinding((ConstraintLayout) rootView, btnItemListCreationContinue, clItemListCreationSelect, ivItemIcon, tvItemDetails, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
