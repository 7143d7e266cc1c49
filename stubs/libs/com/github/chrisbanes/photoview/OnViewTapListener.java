// Stands in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves; only what the brochure viewer's bringoffers/ui/viewer/hotspotimageview/HotspotImageView.java uses.
package com.github.chrisbanes.photoview;

import android.view.View;

/** Told of a tap anywhere on the view, in view coordinates. */
public interface OnViewTapListener {

    void onViewTap(View view, float x, float y);
}
