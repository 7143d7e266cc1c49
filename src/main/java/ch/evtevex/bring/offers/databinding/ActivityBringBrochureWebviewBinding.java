package ch.evtevex.bring.offers.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds a ConstraintLayout root, a close ImageButton and a WebView; each field is final, set only
 * in the constructor, and getRoot returns rootView.
 */
public final class ActivityBringBrochureWebviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final WebView wvBrochureViewer;

  public ActivityBringBrochureWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull WebView wvBrochureViewer) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.wvBrochureViewer = wvBrochureViewer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
