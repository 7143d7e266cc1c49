package ch.evtevex.bring.homeview.databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The root is itself a RecyclerView; getRoot hands it back typed as a plain View.
 */
public final class ViewHorizontalWalletBinding implements ViewBinding {
  public final RecyclerView rootView;

  public final RecyclerView rvHorizontalRecyclerView;

  public ViewHorizontalWalletBinding(RecyclerView rootView,
      RecyclerView rvHorizontalRecyclerView) {
    this.rootView = rootView;
    this.rvHorizontalRecyclerView = rvHorizontalRecyclerView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
