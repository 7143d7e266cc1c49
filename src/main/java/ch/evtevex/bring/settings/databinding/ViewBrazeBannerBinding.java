package ch.evtevex.bring.settings.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braze.ui.banners.BannerView;

/**
 * The CardView is the root that getRoot returns. brazeBanner is a separate reference to the Braze
 * BannerView.
 */
public final class ViewBrazeBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final BannerView brazeBanner;

  public ViewBrazeBannerBinding(@NonNull CardView rootView, @NonNull BannerView brazeBanner) {
    this.rootView = rootView;
    this.brazeBanner = brazeBanner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
