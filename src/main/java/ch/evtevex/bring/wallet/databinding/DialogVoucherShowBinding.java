/*
 * Binds the dialog_voucher_show layout, a FrameLayout root around one included voucher view. bind
 * finds the include by id and passes it to ViewVoucherShowBinding.bind, so the dialog's content is
 * reached through the include field.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogVoucherShowBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Binding for the included voucher subtree, not the raw include view.
   */
  @NonNull
  public final ViewVoucherShowBinding include;

  public DialogVoucherShowBinding(@NonNull FrameLayout rootView,
      @NonNull ViewVoucherShowBinding include) {
    this.rootView = rootView;
    this.include = include;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVoucherShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVoucherShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent only provides layout params; attachment follows separately and needs parent non-null.
    View root = inflater.inflate(R.layout.dialog_voucher_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVoucherShowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is the only required child; if it is absent the exception names include, and
      // the root cast never runs.
      id = R.id.include;
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }
      ViewVoucherShowBinding binding_include = ViewVoucherShowBinding.bind(include);
      return new DialogVoucherShowBinding((FrameLayout) rootView, binding_include);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
