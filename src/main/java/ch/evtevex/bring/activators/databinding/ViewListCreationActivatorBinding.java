package ch.evtevex.bring.activators.databinding;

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
}
