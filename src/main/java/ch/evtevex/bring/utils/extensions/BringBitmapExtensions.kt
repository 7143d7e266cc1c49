/*
 * Turns a possibly null Base64 string into a Bitmap, returning null when either the text decoding
 * or the image decoding yields null, and tags the result with extra-high density.
 */
package ch.evtevex.bring.utils.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.DisplayMetrics
import ch.evtevex.bring.utils.decodeBase64ToByteArray

fun String?.createBitmapFromBase64(): Bitmap? =
    this.decodeBase64ToByteArray()?.let { byteArray ->
        BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
            ?.also { it.density = DisplayMetrics.DENSITY_XHIGH }
    }
