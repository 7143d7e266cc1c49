/*
 * Holds typed references to the brochure web-view screen: inflate builds the view tree from its
 * layout resource and hands the root to bind, which finds the close button and the web view and
 * stores them with the root. Code then reads the fields instead of searching the tree again.
 */
package ch.evtevex.bring.offers.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBringBrochureWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringBrochureWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets attach set to false, so the parent only supplies layout params; when
    // attachToParent is true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_bring_brochure_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBringBrochureWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Each break leaves id holding the child that was not found, so the message names it; for
    // example, a missing web view reports the wvBrochureViewer resource name.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.wvBrochureViewer;
      WebView wvBrochureViewer = rootView.findViewById(id);
      if (wvBrochureViewer == null) {
        break missingId;
      }
      return new ActivityBringBrochureWebviewBinding((ConstraintLayout) rootView, btnClose, wvBrochureViewer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
