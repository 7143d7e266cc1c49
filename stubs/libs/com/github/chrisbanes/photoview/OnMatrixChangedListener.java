// Stands in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves; only what the brochure viewer's bringoffers/ui/viewer/hotspotimageview/HotspotImageView.java uses.
package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/** Told when the display matrix of the photo changes; the rectangle is the displayed photo. */
public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
