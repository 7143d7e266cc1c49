package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root view is itself a Button. getRoot returns that Button typed as a plain View.
 */
public final class ViewItemDetailsDeleteBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  public ViewItemDetailsDeleteBinding(@NonNull Button rootView, @NonNull Button btnDelete) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
