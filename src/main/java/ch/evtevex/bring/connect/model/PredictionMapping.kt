/*
 * Pairs an item mapping with two cycle values held as doubles.
 */
package ch.evtevex.bring.connect.model

data class PredictionMapping(val cycle: Double, val currentCycle: Double, val mapping:ItemProductMapping)
