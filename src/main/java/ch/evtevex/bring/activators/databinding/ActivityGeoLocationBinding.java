package ch.evtevex.bring.activators.databinding;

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

/**
 * Holds typed references to the geo-location screen's views. getRoot returns the
 * CoordinatorLayout, not any child.
 */
public final class ActivityGeoLocationBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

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

  /**
   * cvMap, ruleEnd, ruleStart and tvOr are accepted but not stored. Only the six views with fields
   * can be reached through this binding.
   */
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
  public View getRoot() {
    return rootView;
  }

}
