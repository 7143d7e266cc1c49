// Stands in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves; only what the brochure viewer's bringoffers/ui/viewer/hotspotimageview/HotspotImageView.java uses.
package com.github.chrisbanes.photoview;

/** Told of a drag over the view, by the distance moved since the last call. */
public interface OnViewDragListener {

    void onDrag(float dx, float dy);
}
