/*
 * Holds the vararg syncables as a fixed list in argument order.
 */
package ch.evtevex.bring.networking

class BringSyncables(vararg syncable: BringSyncable) {
    val syncables: List<BringSyncable>

    init {
        syncables = syncable.toList()
    }
}
