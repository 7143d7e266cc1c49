/*
 * Holds a scale factor together with a width and a height.
 */
package ch.evtevex.bring.offers.utils

data class BringOffersScreenInformation(val scale: Float, val width: Int, val height: Int)
