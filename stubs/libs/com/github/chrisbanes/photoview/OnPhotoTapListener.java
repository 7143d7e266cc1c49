// Stands in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves; only what the brochure viewer's bringoffers/ui/viewer/hotspotimageview/HotspotImageView.java uses.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/** Told of a tap on the displayed photo; x and y are fractions (0..1) of the photo's width and height. */
public interface OnPhotoTapListener {

    void onPhotoTap(ImageView view, float x, float y);
}
