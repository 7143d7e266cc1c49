package ch.evtevex.bring.base.extensions

import android.graphics.Bitmap
import android.util.DisplayMetrics
import com.squareup.picasso.Transformation

/**
 * Picasso transformation which sets the density
 * of the loaded bitmap to XHIGH (320).
 */
object BringChangeDensityTransformXHIGH : Transformation {
    override fun key(): String {
        return "density-transformation"
    }

    /**
     * Mutates and returns the same bitmap, so only its density tag changes and its pixels stay as
     * loaded.
     */
    override fun transform(source: Bitmap): Bitmap {
        val result = source
        result.density = DisplayMetrics.DENSITY_XHIGH

        return result
    }
}
