package ch.evtevex.bring.specials.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of a layout whose root is itself a TextView; both references are fixed at
 * construction.
 */
public final class ViewSponsoredBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvIndicationText;

  public ViewSponsoredBinding(@NonNull TextView rootView, @NonNull TextView tvIndicationText) {
    this.rootView = rootView;
    this.tvIndicationText = tvIndicationText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
