/*
 * Three image positions, each holding a vertical bias from 0 at the top to 1 at the bottom.
 */
package ch.evtevex.bring.misc.intro.activities

enum class ImageAlignment(val verticalBias: Float) {
    TOP(0f),
    CENTER(0.5f),
    BOTTOM(1f)
}
