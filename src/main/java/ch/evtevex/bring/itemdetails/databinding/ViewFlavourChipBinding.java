package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one flavour chip under a ConstraintLayout root.
 */
public final class ViewFlavourChipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cSpecification;

  @NonNull
  public final ImageView ivPackshot;

  @NonNull
  public final ImageView ivSelected;

  /**
   * ivPackshot and ivSelected share the ImageView type, so only argument position keeps them
   * apart.
   */
  public ViewFlavourChipBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cSpecification,
      @NonNull ImageView ivPackshot, @NonNull ImageView ivSelected) {
    this.rootView = rootView;
    this.cSpecification = cSpecification;
    this.ivPackshot = ivPackshot;
    this.ivSelected = ivSelected;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
