package ch.evtevex.bring.utils.extensions

import android.graphics.Color

/**
 * Color.rgb forces alpha to 255, so the result is always opaque.
 */
fun Int.adjustColor(function: (Int) -> Int): Int = Color.rgb(function(Color.red(this)), function(Color.green(this)), function(Color.blue(this)))
