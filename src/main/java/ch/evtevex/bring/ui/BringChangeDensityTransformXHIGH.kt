/*
 * Picasso transformation that tags each loaded bitmap with extra-high density in place and returns
 * that same bitmap.
 */
package ch.evtevex.bring.ui

import android.graphics.Bitmap
import android.util.DisplayMetrics

import com.squareup.picasso.Transformation

object BringChangeDensityTransformXHIGH: Transformation {
    override fun transform(source: Bitmap): Bitmap {
        source.setDensity(DisplayMetrics.DENSITY_XHIGH)
        return source
    }

    override fun key(): String {
        return "density-transformation"
    }
}
