/*
 * Wraps the wallet section title layout, whose root is itself the title text. rootView and tvTitle
 * therefore hold the same view, and bind does no id lookups.
 */
package ch.evtevex.bring.wallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ch.evtevex.bring.R;

public final class ViewWalletSectionTitleBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvTitle;

  public ViewWalletSectionTitleBinding(@NonNull TextView rootView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWalletSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWalletSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added only when attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.view_wallet_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWalletSectionTitleBinding bind(@NonNull View rootView) {
    // The root doubles as the title view, so no findViewById is needed. A root that is not a
    // TextView throws ClassCastException.
    TextView tvTitle = (TextView) rootView;
    return new ViewWalletSectionTitleBinding((TextView) rootView, tvTitle);
  }
}
