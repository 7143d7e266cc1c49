// Stands in for PhotoView 2 (com.github.chrisbanes:PhotoView), which no registry serves; only what the brochure viewer's bringoffers/ui/viewer/hotspotimageview/HotspotImageView.java uses.
package com.github.chrisbanes.photoview;

import android.view.MotionEvent;

/** Told of a fling with one finger; answers whether it handled it. */
public interface OnSingleFlingListener {

    boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY);
}
