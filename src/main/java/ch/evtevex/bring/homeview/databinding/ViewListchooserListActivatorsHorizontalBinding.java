package ch.evtevex.bring.homeview.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the list chooser's horizontal activator row: a LinearLayout root holding
 * rvListActivators. Both references are final and non-null.
 */
public final class ViewListchooserListActivatorsHorizontalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListActivators;

  public ViewListchooserListActivatorsHorizontalBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvListActivators) {
    this.rootView = rootView;
    this.rvListActivators = rvListActivators;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
