package ch.evtevex.bring.itemdetails.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the FrameLayout root and the progress bar; getRoot returns that FrameLayout as the
 * binding's top view.
 */
public final class ViewItemDetailsAddImageBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar pbImage;

  public ViewItemDetailsAddImageBinding(FrameLayout rootView,
      TextView btnAddImage, ProgressBar pbImage) {
    this.rootView = rootView;
    this.pbImage = pbImage;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
