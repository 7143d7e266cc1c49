/*
 * Contract for any source that supplies a list of entries to index.
 */
package ch.evtevex.bring.firebase.appindexing

interface BringIndexingWorker {

    fun getIndexables(): List<BringIndexable>
}
