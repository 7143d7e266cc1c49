package ch.evtevex.bring.wallet.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Voucher edit form. etVoucherName is a plain EditText with no TextInputLayout, unlike the loyalty
 * card form, so errors must be shown on the EditText itself. btnVoucherDelete is a TextView.
 */
public final class FragmentVoucherEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnVoucherDelete;

  @NonNull
  public final Button btnVoucherSave;

  @NonNull
  public final EditText etVoucherName;

  @NonNull
  public final SwitchCompat swShowOnMain;

  @NonNull
  public final Toolbar toolbar;

  public FragmentVoucherEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnVoucherDelete, @NonNull Button btnVoucherSave,
      @NonNull EditText etVoucherName, @NonNull SwitchCompat swShowOnMain, @NonNull Toolbar toolbar,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnVoucherDelete = btnVoucherDelete;
    this.btnVoucherSave = btnVoucherSave;
    this.etVoucherName = etVoucherName;
    this.swShowOnMain = swShowOnMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
