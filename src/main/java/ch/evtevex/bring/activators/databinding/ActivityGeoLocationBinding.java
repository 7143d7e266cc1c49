/*
 * Binds the geo-location screen, whose CoordinatorLayout root holds an included app bar, a
 * my-location control, a save button, a map card with a MapView, a zip-code input, and an "or"
 * divider made of two rules and a text. The inflate overloads pass the inflated root to bind. bind
 * resolves every required view by ID, binds the app bar through its own binding, and keeps only
 * the views callers use as public fields.
 */
package ch.evtevex.bring.activators.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityGeoLocationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Holds a nested binding for the included app bar layout, not a raw View, so its children are
   * reached through this object.
   */
  @NonNull
  public final IncludeBringDefaultAppbarlayoutBinding appbar;

  @NonNull
  public final FrameLayout btnMyLocation;

  @NonNull
  public final Button btnSaveLocation;

  @NonNull
  public final MapView map;

  @NonNull
  public final TextInputLayout tilZipCode;

  public ActivityGeoLocationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull IncludeBringDefaultAppbarlayoutBinding appbar, @NonNull FrameLayout btnMyLocation,
      @NonNull Button btnSaveLocation, @NonNull CardView cvMap, @NonNull MapView map,
      @NonNull View ruleEnd, @NonNull View ruleStart, @NonNull TextInputLayout tilZipCode,
      @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnMyLocation = btnMyLocation;
    this.btnSaveLocation = btnSaveLocation;
    this.map = map;
    this.tilZipCode = tilZipCode;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeoLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeoLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here makes inflate return the layout root for bind. The manual addView below
    // then does the attaching, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_geo_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeoLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id set to the ID that was not found, so the error names the
    // first missing view in this order: app bar, my-location, save, map card, map, end rule, start
    // rule, zip code, or-text.
    missingId: {
      id = R.id.appbar;
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // The app bar is bound right after it is found and before the remaining lookups. If its own
      // required views are missing, its bind throws its own exception first.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnMyLocation;
      FrameLayout btnMyLocation = rootView.findViewById(id);
      if (btnMyLocation == null) {
        break missingId;
      }
      id = R.id.btnSaveLocation;
      Button btnSaveLocation = rootView.findViewById(id);
      if (btnSaveLocation == null) {
        break missingId;
      }
      id = R.id.cvMap;
      CardView cvMap = rootView.findViewById(id);
      if (cvMap == null) {
        break missingId;
      }
      id = R.id.map;
      MapView map = rootView.findViewById(id);
      if (map == null) {
        break missingId;
      }
      id = R.id.ruleEnd;
      View ruleEnd = rootView.findViewById(id);
      if (ruleEnd == null) {
        break missingId;
      }
      id = R.id.ruleStart;
      View ruleStart = rootView.findViewById(id);
      if (ruleStart == null) {
        break missingId;
      }
      id = R.id.tilZipCode;
      TextInputLayout tilZipCode = rootView.findViewById(id);
      if (tilZipCode == null) {
        break missingId;
      }
      id = R.id.tvOr;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }
      // The cast requires the given root to be a CoordinatorLayout; otherwise ClassCastException
      // is thrown.
      return new ActivityGeoLocationBinding((CoordinatorLayout) rootView, binding_appbar, btnMyLocation, btnSaveLocation, cvMap, map, ruleEnd, ruleStart, tilZipCode, tvOr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
