package ch.evtevex.bring.utils.extensions

import android.graphics.Color

/**
 * Color.rgb forces alpha to 255, so the result is always opaque.
 */
fun Int.adjustColor(function: (Int) -> Int): Int = Color.rgb(function(Color.red(this)), function(Color.green(this)), function(Color.blue(this)))

/**
 * The adjustment for the start of a colour gradient: 20% lighter.
 */
fun adjustmentFirst(): (Int) -> Int = BringColorLighten()

/**
 * The adjustment for the end of a colour gradient: 20% darker.
 */
fun adjustmentSecond(): (Int) -> Int = BringColorDarken()
