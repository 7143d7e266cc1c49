/*
 * Binds the fragment_voucher_edit layout: a ConstraintLayout root with a toolbar, a voucher name
 * EditText, a show-on-main switch and save and delete controls. bind requires six children, the
 * last a tvText TextView. It returns a populated instance only when each is found, and otherwise
 * throws with the first missing id.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FragmentVoucherEditBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The delete control is typed as TextView rather than Button, so the view with this id needs
   * only to be a TextView.
   */
  @NonNull
  public final TextView btnVoucherDelete;

  @NonNull
  public final Button btnVoucherSave;

  /**
   * A plain EditText, not a TextInputEditText as in the loyalty card editor.
   */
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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoucherEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoucherEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true adds the view afterwards and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_voucher_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoucherEditBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a layout lacking only tvText fails after the first five
    // lookups succeed, and the message names tvText.
    missingId: {
      id = R.id.btnVoucherDelete;
      TextView btnVoucherDelete = rootView.findViewById(id);
      if (btnVoucherDelete == null) {
        break missingId;
      }
      id = R.id.btnVoucherSave;
      Button btnVoucherSave = rootView.findViewById(id);
      if (btnVoucherSave == null) {
        break missingId;
      }
      id = R.id.etVoucherName;
      EditText etVoucherName = rootView.findViewById(id);
      if (etVoucherName == null) {
        break missingId;
      }
      id = R.id.swShowOnMain;
      // The switch must be a SwitchCompat for the typed assignment to succeed; another view type
      // with this id throws ClassCastException.
      SwitchCompat swShowOnMain = rootView.findViewById(id);
      if (swShowOnMain == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout for this cast.
      return new FragmentVoucherEditBinding((ConstraintLayout) rootView, btnVoucherDelete, btnVoucherSave, etVoucherName, swShowOnMain, toolbar, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
