/*
 * Pairs a stream item of any type P with its StreamItemType tag.
 */
package ch.evtevex.bring.activities.inspirationstream

data class BringInspirationStreamItemViewModel<P>(
        val type: StreamItemType,
        val item: P
)
