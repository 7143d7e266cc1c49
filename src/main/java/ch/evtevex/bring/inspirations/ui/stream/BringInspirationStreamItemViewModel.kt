/*
 * Pairs a stream item's StreamItemType with its payload object.
 */
package ch.evtevex.bring.inspirations.ui.stream

data class BringInspirationStreamItemViewModel<out P>(val type: StreamItemType, val item: P)
