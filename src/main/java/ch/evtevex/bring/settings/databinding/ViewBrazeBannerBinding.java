/*
 * Binds view_braze_banner, a CardView root wrapping a single BannerView from the Braze UI library.
 * inflate builds the tree, and bind finds the banner or throws a NullPointerException naming its
 * id.
 */
package ch.evtevex.bring.settings.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.braze.ui.banners.BannerView;

public final class ViewBrazeBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * The only child field; it is typed as the Braze BannerView, so any banner setup is done by
   * callers through this reference.
   */
  @NonNull
  public final BannerView brazeBanner;

  public ViewBrazeBannerBinding(@NonNull CardView rootView, @NonNull BannerView brazeBanner) {
    this.rootView = rootView;
    this.brazeBanner = brazeBanner;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBrazeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBrazeBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_braze_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBrazeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.brazeBanner;
      BannerView brazeBanner = rootView.findViewById(id);
      if (brazeBanner == null) {
        break missingId;
      }
      // The root must be a CardView; any other root type fails the cast.
      return new ViewBrazeBannerBinding((CardView) rootView, brazeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
